package com.syderen.contacts.bean;

import java.util.List;

/**
 * One page of the meeting history (conference/list/history/new): the page number the server
 * answered and its meetings.
 */
public class MeettingHistoryListBean {
    private int current;
    private List<MeettingListNewBean> records;

    /** The page number this answer holds, starting at 1. */
    public int getCurrent() {
        return current;
    }

    public List<MeettingListNewBean> getRecords() {
        return records;
    }
}
