package com.syderen.task.bean;

import java.util.List;

/**
 * One page of ended or rejected tasks: the page answered, the page count and the tasks.
 */
public class EndTaskListBean {
    private int current;
    private int pages;
    private List<TaskSimpleBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<TaskSimpleBean> getRecords() {
        return records;
    }
}
