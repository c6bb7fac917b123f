/*
 * Carries the detail of one leave application for approval: the applicant's org, department and
 * post, the application time, status and remark, and a list of entries that each hold a remark,
 * attachments and leave periods. Its period type has the same fields and getShowTime as the one in
 * the leave approval bean, but it is a separate class. Values must therefore be copied field by
 * field to move between the two, since no conversion exists here.
 */
package com.syderen.attendance.bean;

import com.selmeria.common.entity.Attachment;
import com.selmeria.common.view.DateUtil;

import java.util.List;

/**
 * 请假申请，审批 详情
 */

public class AskLeaveDetailBean {
    /**
     * Held as text; no parsing or format check happens in this class.
     */
    private String applyTime;
    private int approveStatus;
    private String departmentId;
    private String departmentName;
    private String orgId;
    private String orgName;
    private String postId;
    private String postName;
    /**
     * A remark for the whole application, beside the per-entry remark in ApplyListBean; the class
     * keeps both and does not relate them.
     */
    private String remark;
    private String userId;
    private String userName;
    /**
     * Held by reference and null until set; this level has no total minute field, unlike the
     * approval bean, so any total must be summed from the periods' applyMinute values.
     */
    private List<ApplyListBean> applyList;

    public List<ApplyListBean> getApplyList() {
        return applyList;
    }

    public String getApplyTime() {
        return applyTime;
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

    public String getRemark() {
        return remark;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setApplyList(List<ApplyListBean> applyList) {
        this.applyList = applyList;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Like the approval bean's ScheduleListBeanX but without an applyId, so entries here can be
     * told apart only by position or content.
     */
    public static class ApplyListBean {
        private String remark;
        private List<ScheduleListBean> scheduleList;
        private List<Attachment> attachmentList;

        public List<Attachment> getAttachmentList() {
            return attachmentList;
        }

        public String getRemark() {
            return remark;
        }

        public List<ScheduleListBean> getScheduleList() {
            return scheduleList;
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
            /**
             * The start and end sides each have a date, a weekday and a time, stored as
             * independent strings; no ordering between start and end is enforced here.
             */
            private String startWeekDate;
            /**
             * Holds several ids for one period, unlike the single id in the cancellation beans.
             */
            private List<String> applyScheduleId;

            /**
             * Returns start and end time joined by "-", then a space and DateUtil.formatTime of
             * applyMinute; start "08:30" and end "10:00" give text beginning "08:30-10:00 ", and a
             * null time appears as "null".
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
