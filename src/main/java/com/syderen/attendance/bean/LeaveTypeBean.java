/*
 * Models one page of leave-type records: four int paging counters plus a list of RecordsBean
 * entries, each describing a leave type with its flags, integer codes and an update time string.
 * The outer bean and the nested records are both Serializable, so a whole page can travel as one
 * object graph. Neither holds any logic beyond storing and returning values.
 */
package com.syderen.attendance.bean;

import java.io.Serializable;
import java.util.List;

public class LeaveTypeBean implements Serializable {

    /**
     * Paging counters are primitives, so any not supplied stay 0; nothing here checks that
     * current, pages, size and total agree with each other or with records.size().
     */
    private int current;
    private int pages;
    private int size;
    private int total;
    /**
     * Stored and returned by reference with no copy, so a list passed to setRecords or taken from
     * getRecords is shared with this bean; it is null until set.
     */
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so a record can be built without an outer LeaveTypeBean instance.
     */
    public static class RecordsBean implements Serializable{

        private String attendRate;
        private boolean ifBalanceSet;
        private boolean open;
        private String leaveTypeId;
        /**
         * leaveUnit, property, provideRule, suitArea and type are kept as raw int codes with no
         * meaning attached in this class; each reads 0 if unset.
         */
        private int leaveUnit;
        private String name;
        private int property;
        private int provideRule;
        private int suitArea;
        private int type;
        /**
         * Kept as the string it was set with; no date parsing happens here, unlike
         * LocationInfo.getPointTime.
         */
        private String updateTime;

        public String getAttendRate() {
            return attendRate;
        }

        public String getLeaveTypeId() {
            return leaveTypeId;
        }

        public int getLeaveUnit() {
            return leaveUnit;
        }

        public String getName() {
            return name;
        }

        public int getProperty() {
            return property;
        }

        public int getProvideRule() {
            return provideRule;
        }

        public int getSuitArea() {
            return suitArea;
        }

        public int getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public boolean isIfBalanceSet() {
            return ifBalanceSet;
        }

        public boolean isOpen() {
            return open;
        }

        public void setAttendRate(String attendRate) {
            this.attendRate = attendRate;
        }

        public void setIfBalanceSet(boolean ifBalanceSet) {
            this.ifBalanceSet = ifBalanceSet;
        }

        public void setLeaveTypeId(String leaveTypeId) {
            this.leaveTypeId = leaveTypeId;
        }

        public void setLeaveUnit(int leaveUnit) {
            this.leaveUnit = leaveUnit;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public void setProvideRule(int provideRule) {
            this.provideRule = provideRule;
        }

        public void setSuitArea(int suitArea) {
            this.suitArea = suitArea;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
