package com.selmeria.common.entity;

import java.util.List;

/**
 * One page of the assistant message list: the page number the server returned and its records.
 */
public class AssistantData {
    private int current;
    private List<Assistant> records;

    public int getCurrent() {
        return current;
    }

    public List<Assistant> getRecords() {
        return records;
    }
}
