package com.selmeria.entry.online.model;

import java.util.List;

/**
 * One page of the pictures uploaded during a live broadcast.
 */
public class ImageRecordListResultModel {

    private int current;
    private List<RecordModel> records;

    public int getCurrent() {
        return current;
    }

    public List<RecordModel> getRecords() {
        return records;
    }
}
