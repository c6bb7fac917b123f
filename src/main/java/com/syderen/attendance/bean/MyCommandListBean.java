package com.syderen.attendance.bean;

import com.selmeria.bean.MyCommandItemBean;

import java.util.List;

/**
 * One page of the instruction list: the page number, the page count, the page size, the overall
 * total and that page's instructions.
 */
public class MyCommandListBean {

    private long current;
    private long pages;
    private long size;
    private long total;
    private List<MyCommandItemBean> records;

    public long getCurrent() {
        return current;
    }

    public long getPages() {
        return pages;
    }

    public long getSize() {
        return size;
    }

    public long getTotal() {
        return total;
    }

    /**
     * Null when the reply carried no records.
     */
    public List<MyCommandItemBean> getRecords() {
        return records;
    }
}
