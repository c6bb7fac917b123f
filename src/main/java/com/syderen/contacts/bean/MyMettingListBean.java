package com.syderen.contacts.bean;

import java.util.List;

/**
 * One page of the old "my meetings" list (conference/list/conferenceMsgList): the page number the
 * server answered and its rows.
 */
public class MyMettingListBean {
    private int current;
    private List<MyMettingItemBean> records;

    /** The page number this answer holds, starting at 1. */
    public int getCurrent() {
        return current;
    }

    public List<MyMettingItemBean> getRecords() {
        return records;
    }
}
