package com.selmeria.entry.online.list.model;

import java.util.List;

/**
 * One page of live broadcasts: the page the server returned and its records.
 */
public class OnlineListResultModel {

    private int current;
    private List<OnlineRecord> records;

    public int getCurrent() {
        return current;
    }

    public List<OnlineRecord> getRecords() {
        return records;
    }
}
