/*
 * Holds one paged answer whose fields are only read; any field the answer lacks stays 0 or null,
 * so check records.
 */
package com.syderen.task.bean;

import java.util.List;

/**
 * One page of the members' task statistics.
 */
public class PostUserTaskListBean {
    private int current;
    private int pages;
    private List<PostUserTaskBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<PostUserTaskBean> getRecords() {
        return records;
    }
}
