/*
 * Holds TaskNoticeBean rows like those TaskNoticeAdapter lists; unset fields leave current and
 * pages at 0, records null.
 */
package com.syderen.task.bean;

import java.util.List;

/**
 * One page of task notices.
 */
public class TaskNoticeListBean {
    private int current;
    private int pages;
    private List<TaskNoticeBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<TaskNoticeBean> getRecords() {
        return records;
    }
}
