/*
 * Holds one page-style response: four int counters (current, pages, size, total) and a list of
 * RecordsBean rows. Each row is a flat set of ids, names, long time values, ints and two boolean
 * flags. Both classes are pure data holders with bare getters and setters, and nothing computes
 * the counters or checks them against the list, so readers get back exactly what was stored. The
 * nested class is static, so each row carries no hidden reference to an enclosing object and can
 * be created, kept or serialized on its own.
 */
package com.syderen.attendance.bean;

import java.io.Serializable;
import java.util.List;

public class LeaveApplyListBean implements Serializable {

    /**
     * current : 1
     * pages : 0
     * records : [{"applyId":"string","applyTime":0,"applyTotalMinute":0,"departmentId":"string","departmentName":"string","endDateTime":0,"ifEnd":true,"ifOverDue":false,"leaveTypeName":"string","leaveUnit":1,"orgId":"string","orgName":"string","postId":"string","postName":"string","startDateTime":0,"status":0,"userId":"string","userName":"string"}]
     * size : 10
     * total : 1
     */

    private int current;
    /**
     * pages, size and total are independent ints and none is derived from another. For example,
     * setting total to 25 and size to 10 does not set pages to 3.
     */
    private int pages;
    private int size;
    private int total;
    /**
     * Null until set, not empty, so code iterating getRecords() must handle null. The getter
     * returns the stored reference, not a copy.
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

    /**
     * Stores the value as given. No lower bound is enforced, so 0 or negative values are accepted.
     */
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
     * Implements Serializable in its own right. When the records list is serialized along with the
     * outer bean, each RecordsBean element is written too, which needs this marker.
     */
    public static class RecordsBean implements Serializable {
        /**
         * applyId : string
         * applyTime : 0
         * applyTotalMinute : 0
         * departmentId : string
         * departmentName : string
         * endDateTime : 0
         * ifEnd : true
         * ifOverDue : false
         * leaveTypeName : string
         * leaveUnit : 1
         * orgId : string
         * orgName : string
         * postId : string
         * postName : string
         * startDateTime : 0
         * status : 0
         * userId : string
         * userName : string
         */

        private String applyId;
        private long applyTime;
        /**
         * The total is held in an int, so it cannot exceed Integer.MAX_VALUE, and no unit
         * conversion happens in this class.
         */
        private int applyTotalMinute;
        private String departmentId;
        private String departmentName;
        private long endDateTime;
        /**
         * Both flags are primitives that default to false when never set. Their getters use the
         * is-prefix, giving bean properties named ifEnd and ifOverDue.
         */
        private boolean ifEnd;
        private boolean ifOverDue;
        private String leaveTypeName;
        private int leaveUnit;
        private String orgId;
        private String orgName;
        private String postId;
        private String postName;
        /**
         * startDateTime and endDateTime are independent longs; no check keeps start before end.
         */
        private long startDateTime;
        /**
         * status is a raw int with no mapping in this class, and 0 is also its unset default. Its
         * meaning rests with whatever sets and reads it.
         */
        private int status;
        private String userId;
        private String userName;

        public String getApplyId() {
            return applyId;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public int getApplyTotalMinute() {
            return applyTotalMinute;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public long getEndDateTime() {
            return endDateTime;
        }

        public String getLeaveTypeName() {
            return leaveTypeName;
        }

        public int getLeaveUnit() {
            return leaveUnit;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getPostId() {
            return postId;
        }

        public String getPostName() {
            return postName;
        }

        public long getStartDateTime() {
            return startDateTime;
        }

        public int getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isIfEnd() {
            return ifEnd;
        }

        public boolean isIfOverDue() {
            return ifOverDue;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public void setApplyTime(long applyTime) {
            this.applyTime = applyTime;
        }

        public void setApplyTotalMinute(int applyTotalMinute) {
            this.applyTotalMinute = applyTotalMinute;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setEndDateTime(long endDateTime) {
            this.endDateTime = endDateTime;
        }

        public void setIfEnd(boolean ifEnd) {
            this.ifEnd = ifEnd;
        }

        public void setIfOverDue(boolean ifOverDue) {
            this.ifOverDue = ifOverDue;
        }

        public void setLeaveTypeName(String leaveTypeName) {
            this.leaveTypeName = leaveTypeName;
        }

        public void setLeaveUnit(int leaveUnit) {
            this.leaveUnit = leaveUnit;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public void setStartDateTime(long startDateTime) {
            this.startDateTime = startDateTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
