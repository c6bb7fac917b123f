package com.syderen.attendance.activity.command.my.model;

import java.util.List;

/**
 * One page of work instructions: the page number, the overall total and that page's rows.
 */
public class CommandListModel {

    private int current;
    private int pages;
    private int size;
    private int total;
    private List<CommandItemModel> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Null when the reply carried no records.
     */
    public List<CommandItemModel> getRecords() {
        return records;
    }
}
