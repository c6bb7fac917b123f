/*
 * Wraps a list of LivingHistoryBean records; getRecords returns null until setRecords supplies a
 * list.
 */
package com.selmeria.affair.entity;

import java.util.List;

public class HisToryTotalBean {
    private List<LivingHistoryBean> records;

    public List<LivingHistoryBean> getRecords() {
        return records;
    }

    public void setRecords(List<LivingHistoryBean> records) {
        this.records = records;
    }
}
