/*
 * Models a leave application as seen for approval: one employee with org, department and post
 * names and ids, a total minute count and a status, then a list of applications that each carry a
 * remark, attachments and their own list of leave periods. Data nests one way, from the outer bean
 * through ScheduleListBeanX down to ScheduleListBean, and no method here changes any list.
 * getShowName and getShowTime are the only derived values, and both are built by string
 * concatenation from fields read at call time.
 */
package com.syderen.attendance.bean;

import com.selmeria.common.entity.Attachment;
import com.selmeria.common.view.DateUtil;

import java.util.List;

/**
 * 请假申请，审批
 */

public class AskLeaveApprovalBean {
    /**
     * Stored apart from the per-period applyMinute values below; nothing here sums them or checks
     * them against this total.
     */
    private int applyTotalMinute;
    /**
     * An unchecked int that this class gives no meaning to; it is 0 until set.
     */
    private int approveStatus;
    private String departmentId;
    private String departmentName;
    private String orgId;
    private String orgName;
    private String postId;
    private String postName;
    private String userId;
    private String userName;
    /**
     * Each element is one application; the list is held by reference and is null until set, so
     * callers should check before iterating.
     */
    private List<ScheduleListBeanX> scheduleList;

    /**
     * Joins three names with "/" in the fixed order org, department, post, so "A", "B" and "C"
     * give "A/B/C". A null field is not skipped; Java string concatenation writes it as the text
     * "null", giving for example "A/null/C".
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

    public List<ScheduleListBeanX> getScheduleList() {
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

    public void setScheduleList(List<ScheduleListBeanX> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * One application inside the outer bean, grouping its applyId, remark and attachments with the
     * periods listed under it; its scheduleList has the same field name as the outer one but holds
     * ScheduleListBean elements.
     */
    public static class ScheduleListBeanX {
        private String applyId;
        private String remark;
        private List<ScheduleListBean> scheduleList;
        private List<Attachment> attachmentList;

        public String getApplyId() {
            return applyId;
        }

        public List<Attachment> getAttachmentList() {
            return attachmentList;
        }

        public String getRemark() {
            return remark;
        }

        public List<ScheduleListBean> getScheduleList() {
            return scheduleList;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public void setAttachmentList(List<Attachment> attachmentList) {
            this.attachmentList = attachmentList;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setScheduleList(List<ScheduleListBean> scheduleList) {
            this.scheduleList = scheduleList;
        }

        /**
         * One leave period, with separate start and end dates, weekdays and times; this simple
         * name also names different nested classes elsewhere in the package, so code that imports
         * several of them must qualify it.
         */
        public static class ScheduleListBean {
            private int applyMinute;
            private int approveStatus;
            private String endAttendDate;
            private String endTime;
            private String endWeekDate;
            private String leaveType;
            private String leaveTypeName;
            private String startAttendDate;
            private String startTime;
            private String startWeekDate;
            /**
             * A list of ids, unlike the single String id in the cancellation approval bean's
             * period, so one period here can refer to several schedule entries.
             */
            private List<String> applyScheduleId;

            /**
             * Joins start and end time with "-", then adds a space and whatever
             * DateUtil.formatTime returns for applyMinute; with start "09:00" and end "12:00" the
             * text begins "09:00-12:00 ". It reads through the getters, so it shows the current
             * values, and an unset time shows as "null".
             */
            public String getShowTime(){
                return getStartTime()+"-"+getEndTime()+" "+DateUtil.formatTime(getApplyMinute());
            }

            public int getApplyMinute() {
                return applyMinute;
            }

            public List<String> getApplyScheduleId() {
                return applyScheduleId;
            }

            public int getApproveStatus() {
                return approveStatus;
            }

            public String getEndAttendDate() {
                return endAttendDate;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getEndWeekDate() {
                return endWeekDate;
            }

            public String getLeaveType() {
                return leaveType;
            }

            public String getLeaveTypeName() {
                return leaveTypeName;
            }

            public String getStartAttendDate() {
                return startAttendDate;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getStartWeekDate() {
                return startWeekDate;
            }

            public void setApplyMinute(int applyMinute) {
                this.applyMinute = applyMinute;
            }

            public void setApplyScheduleId(List<String> applyScheduleId) {
                this.applyScheduleId = applyScheduleId;
            }

            public void setApproveStatus(int approveStatus) {
                this.approveStatus = approveStatus;
            }

            public void setEndAttendDate(String endAttendDate) {
                this.endAttendDate = endAttendDate;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setEndWeekDate(String endWeekDate) {
                this.endWeekDate = endWeekDate;
            }

            public void setLeaveType(String leaveType) {
                this.leaveType = leaveType;
            }

            public void setLeaveTypeName(String leaveTypeName) {
                this.leaveTypeName = leaveTypeName;
            }

            public void setStartAttendDate(String startAttendDate) {
                this.startAttendDate = startAttendDate;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setStartWeekDate(String startWeekDate) {
                this.startWeekDate = startWeekDate;
            }
        }
    }
}
