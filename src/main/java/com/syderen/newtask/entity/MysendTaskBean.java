package com.syderen.newtask.entity;

import java.util.List;

/**
 * One page of the task lists (received, issued and their histories); records stays null when the
 * server sent none.
 */
public class MysendTaskBean {

    private List<MysendListBean> records;

    public List<MysendListBean> getRecords() {
        return records;
    }

}
