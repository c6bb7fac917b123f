/*
 * Models a leave cancellation as seen for approval: the employee with org, department and post, a
 * total minute count, a status, and a flat list of periods that each cover a single attendDate.
 * Unlike the leave approval bean, it has no middle level per application and holds no remark or
 * attachments. getShowName is its only derived value.
 */
package com.syderen.attendance.bean;

import java.util.List;

/**
 * 销假申请，审批
 */

public class AskLeaveCancelApprovelBean {
    /**
     * Kept apart from the periods' applyMinute values; no code here keeps the two consistent.
     */
    private int applyTotalMinute;
    private int approveStatus;
    private String departmentId;
    private String departmentName;
    private String orgId;
    private String orgName;
    private String postId;
    private String postName;
    private String userId;
    private String userName;
    private List<ScheduleListBean> scheduleList;

    /**
     * Builds the same "/"-joined text as the leave approval bean, with org, department and post in
     * that order and any null field written as "null", for example "A/null/C".
     */
    public String getShowName() {
        return orgName + "/" + departmentName + "/" + postName;
    }

    public int getApplyTotalMinute() {
        return applyTotalMinute;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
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

    public List<ScheduleListBean> getScheduleList() {
        return scheduleList;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setApplyTotalMinute(int applyTotalMinute) {
        this.applyTotalMinute = applyTotalMinute;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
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

    public void setScheduleList(List<ScheduleListBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * One period under cancellation, tied to a single day by attendDate and weekDate with a start
     * and end time; this simple name also names other nested classes in the package, so qualify it
     * when several are in scope.
     */
    public static class ScheduleListBean {
        private int applyMinute;
        /**
         * A single String here, where the leave beans hold a List of ids for each period.
         */
        private String applyScheduleId;
        /**
         * A per-period status beside the outer approveStatus; this class derives neither from the
         * other.
         */
        private int approveStatus;
        private String attendDate;
        private String endTime;
        /**
         * leaveType and leaveTypeName are stored side by side and never checked against each
         * other.
         */
        private String leaveType;
        private String leaveTypeName;
        private String startTime;
        private String weekDate;

        public int getApplyMinute() {
            return applyMinute;
        }

        public String getApplyScheduleId() {
            return applyScheduleId;
        }

        public int getApproveStatus() {
            return approveStatus;
        }

        public String getAttendDate() {
            return attendDate;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getLeaveType() {
            return leaveType;
        }

        public String getLeaveTypeName() {
            return leaveTypeName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getWeekDate() {
            return weekDate;
        }

        public void setApplyMinute(int applyMinute) {
            this.applyMinute = applyMinute;
        }

        public void setApplyScheduleId(String applyScheduleId) {
            this.applyScheduleId = applyScheduleId;
        }

        public void setApproveStatus(int approveStatus) {
            this.approveStatus = approveStatus;
        }

        public void setAttendDate(String attendDate) {
            this.attendDate = attendDate;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setLeaveType(String leaveType) {
            this.leaveType = leaveType;
        }

        public void setLeaveTypeName(String leaveTypeName) {
            this.leaveTypeName = leaveTypeName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setWeekDate(String weekDate) {
            this.weekDate = weekDate;
        }
    }
}
