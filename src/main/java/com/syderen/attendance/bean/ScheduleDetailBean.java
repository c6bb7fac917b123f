/*
 * Holds the detail of one schedule application. It has a header with the applicant, organisation,
 * department, post, remarks, an integer status and a revoke flag, plus a list of attachments and a
 * list of per-day schedule rows. Each schedule row can carry its own list of outside-work periods.
 * Apart from getters and setters, only the schedule row computes anything: it turns its integer
 * codes into display labels and a colour, and builds a time-range string through
 * DateUtil.formatTime. No field has an initializer, so lists and strings are null, ints 0 and the
 * flag false until their setters run.
 */
package com.syderen.attendance.bean;

import com.selmeria.common.view.DateUtil;

import java.util.List;

/**
 * Top-level header; the per-day data lives in the nested AttendApplyScheduleDetailDTOSBean rows,
 * and any display text must be read from those rows.
 */
public class ScheduleDetailBean {


    /**
     * 附件列表
     */
    private List<AppendScheduleAttachmentDTOSBean> appendScheduleAttachmentDTOS;

    /**
     * 审批备注
     */
    private String approveRemark;

    /**
     * 排班子表
     */
    private List<AttendApplyScheduleDetailDTOSBean> attendApplyScheduleDetailDTOS;

    /**
     * 创建时间
     */
    private String createTime;

    private String departmentId;
    private String departmentName;
    /**
     * 是否可以撤销
     */
    private boolean ifRevoke;

    private String orgId;
    private String orgName;
    private String postId;
    private String postName;
    private String reMark;
    /**
     * Header status as a raw integer; this class has no label method for it, and
     * getShowApllyStatueText on a row reads only that row's own status.
     */
    private int status;
    private String userId;
    private String userName;


    /**
     * One attachment entry; fileSize is an int and fileUrl is a plain string, and nothing here
     * checks or fetches either.
     */
    public static class AppendScheduleAttachmentDTOSBean {
        /**
         * 文件名
         */
        private String fileName;
        /**
         * 文件大小
         */
        private int fileSize;
        /**
         * 文件地址
         */
        private String fileUrl;

        public String getFileName() {
            return fileName;
        }

        public int getFileSize() {
            return fileSize;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }

    public static class AttendApplyScheduleDetailDTOSBean {

        /**
         * Minute counts on a row are plain ints; only planMinute is used by a display method in
         * this class.
         */
        private int actualMinute;
        private String applyId;
        /**
         * 排班子表id
         */
        private String applyScheduleId;


        private String approveDepartmentId;
        private String approveDepartmentName;
        private String approvePostId;
        private String approvePostName;
        private String approveUserId;
        private String approveUserName;
        /**
         * Outside-work periods for this row, null until set; getAttendApplyScheduleOutsideDTOList
         * returns the stored reference without copying.
         */
        private List<AttendApplyScheduleOutsideDTOListBean> attendApplyScheduleOutsideDTOList;
        /**
         * 考勤日期
         */
        private String attendDate;
        /**
         *   排班类型：1-打卡模式，2-断点模式，3-外勤模式，4-自由模式
         */
        private int attendModelId;
        private String cancelReMark;
        private String comments;
        private int couldAppendMinutes;
        private String createTime;
        private String departmentId;
        private String departmentName;
        /**
         * 经纬度
         */
        private String endLocationLatitude;
        private String endLocationLongitude;
        private String endLocationName;
        /**
         * 结束时间
         */
        private String endTime;
        private int exceptionMinute;
        private String leaveType;
        private String leaveTypeName;
        private String orgId;
        private String orgName;
        /**
         * 外勤类型：1-不计时，2-定时段，3-定时驻场
         */
        private int outsideType;

        /**
         * 排班时间分钟
         */
        private int planMinute;
        private String postId;
        private String postName;
        private String reMark;
        /**
         * 排班id
         */
        private String scheduleId;
        /**
         * 经纬度
         */
        private String startLocationLatitude;
        private String startLocationLongitude;
        private String startLocationName;
        /**
         * 开始时间
         */
        private String startTime;

        /**
         * 状态：0-审核中，1-同意，2-拒绝，3-无效，4-已撤回，5-部分同意，6-已修改
         */
        private int status;

        /**
         * 人员id
         */
        private String userId;

        /**
         * 人员姓名
         */
        private String userName;
        private String weekDate;

        public int getActualMinute() {
            return actualMinute;
        }

        public String getApplyId() {
            return applyId;
        }

        public String getApplyScheduleId() {
            return applyScheduleId;
        }

        public String getApproveDepartmentId() {
            return approveDepartmentId;
        }

        public String getApproveDepartmentName() {
            return approveDepartmentName;
        }

        public String getApprovePostId() {
            return approvePostId;
        }

        public String getApprovePostName() {
            return approvePostName;
        }

        public String getApproveUserId() {
            return approveUserId;
        }

        public String getApproveUserName() {
            return approveUserName;
        }

        public List<AttendApplyScheduleOutsideDTOListBean> getAttendApplyScheduleOutsideDTOList() {
            return attendApplyScheduleOutsideDTOList;
        }

        public String getAttendDate() {
            return attendDate;
        }

        /**
         * 展示外勤类型
         */
        public String getShowOutSideTypeText() {
            if (outsideType == 1) {
                return "不计时";
            } else if (outsideType == 2) {
                return "定时段";
            } else if (outsideType == 3) {
                return "定时驻场";
            }
            return "";
        }

        /**
         * 展示起止时间及排班时长
         */
        public String getShowScheduleTime() {
            String time = "";
            time = startTime + "-" + endTime;
            time = time + "  " + DateUtil.formatTime(planMinute);
            return time;
        }

        /**
         * 展示状态文本描述
         */
        public String getShowApllyStatueText() {
            String statusShow = "";
            switch (status) {
                case 0:
                    statusShow = "审核中";
                    break;
                case 1:
                    statusShow = "同意";
                    break;
                case 2:
                    statusShow = "拒绝";
                    break;
                case 3:
                    statusShow = "无效";
                    break;
                case 4:
                    statusShow = "已撤回";
                    break;
                case 5:
                    statusShow = "部分同意";
                    break;
                case 6:
                    statusShow = "已修改";
                    break;
            }
            return statusShow;
        }

        /**
         * 排班类型对应的颜色
         */
        public String getShowTypeColor() {
            String color = "";
            switch (attendModelId) {
                case 1:
                    color = "#7ED321";
                    break;
                case 2:
                    color = "#576CD3";
                    break;
                case 3:
                    color = "#FF8F00";
                    break;
                case 4:
                    color = "#9013FE";
                    break;
                default:
                    break;
            }
            return color;
        }

        /**
         * 展示排班类型
         */
        public String getShowTypeText() {
            String typeShow = "";
            switch (attendModelId) {
                case 1:
                    typeShow = "打卡模式";
                    break;
                case 2:
                    typeShow = "断点模式";
                    break;
                case 3:
                    typeShow = "外勤模式";
                    break;
                case 4:
                    typeShow = "自由模式";
                    break;
            }
            return typeShow;
        }

        public String getStartLocationLatitude() {
            return startLocationLatitude;
        }

        public String getStartLocationLongitude() {
            return startLocationLongitude;
        }

        public String getStartLocationName() {
            return startLocationName;
        }

        public String getStartTime() {
            return startTime;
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

        public String getWeekDate() {
            return weekDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getAttendModelId() {
            return attendModelId;
        }

        public String getCancelReMark() {
            return cancelReMark;
        }

        public String getComments() {
            return comments;
        }

        public int getCouldAppendMinutes() {
            return couldAppendMinutes;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getEndLocationLatitude() {
            return endLocationLatitude;
        }

        public String getEndLocationLongitude() {
            return endLocationLongitude;
        }

        public String getEndLocationName() {
            return endLocationName;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getExceptionMinute() {
            return exceptionMinute;
        }

        public String getLeaveType() {
            return leaveType;
        }

        public String getLeaveTypeName() {
            return leaveTypeName;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public int getOutsideType() {
            return outsideType;
        }

        public int getPlanMinute() {
            return planMinute;
        }

        public String getPostId() {
            return postId;
        }

        public String getPostName() {
            return postName;
        }

        public String getReMark() {
            return reMark;
        }

        public String getScheduleId() {
            return scheduleId;
        }

        public void setActualMinute(int actualMinute) {
            this.actualMinute = actualMinute;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public void setApplyScheduleId(String applyScheduleId) {
            this.applyScheduleId = applyScheduleId;
        }

        public void setApproveDepartmentId(String approveDepartmentId) {
            this.approveDepartmentId = approveDepartmentId;
        }

        public void setApproveDepartmentName(String approveDepartmentName) {
            this.approveDepartmentName = approveDepartmentName;
        }

        public void setApprovePostId(String approvePostId) {
            this.approvePostId = approvePostId;
        }

        public void setApprovePostName(String approvePostName) {
            this.approvePostName = approvePostName;
        }

        public void setApproveUserId(String approveUserId) {
            this.approveUserId = approveUserId;
        }

        public void setApproveUserName(String approveUserName) {
            this.approveUserName = approveUserName;
        }

        public void setAttendApplyScheduleOutsideDTOList(List<AttendApplyScheduleOutsideDTOListBean> attendApplyScheduleOutsideDTOList) {
            this.attendApplyScheduleOutsideDTOList = attendApplyScheduleOutsideDTOList;
        }

        public void setAttendDate(String attendDate) {
            this.attendDate = attendDate;
        }

        public void setAttendModelId(int attendModelId) {
            this.attendModelId = attendModelId;
        }

        public void setCancelReMark(String cancelReMark) {
            this.cancelReMark = cancelReMark;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setCouldAppendMinutes(int couldAppendMinutes) {
            this.couldAppendMinutes = couldAppendMinutes;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setEndLocationLatitude(String endLocationLatitude) {
            this.endLocationLatitude = endLocationLatitude;
        }

        public void setEndLocationLongitude(String endLocationLongitude) {
            this.endLocationLongitude = endLocationLongitude;
        }

        public void setEndLocationName(String endLocationName) {
            this.endLocationName = endLocationName;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExceptionMinute(int exceptionMinute) {
            this.exceptionMinute = exceptionMinute;
        }

        public void setLeaveType(String leaveType) {
            this.leaveType = leaveType;
        }

        public void setLeaveTypeName(String leaveTypeName) {
            this.leaveTypeName = leaveTypeName;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setOutsideType(int outsideType) {
            this.outsideType = outsideType;
        }

        public void setPlanMinute(int planMinute) {
            this.planMinute = planMinute;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public void setReMark(String reMark) {
            this.reMark = reMark;
        }

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
        }

        public void setStartLocationLatitude(String startLocationLatitude) {
            this.startLocationLatitude = startLocationLatitude;
        }

        public void setStartLocationLongitude(String startLocationLongitude) {
            this.startLocationLongitude = startLocationLongitude;
        }

        public void setStartLocationName(String startLocationName) {
            this.startLocationName = startLocationName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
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

        public void setWeekDate(String weekDate) {
            this.weekDate = weekDate;
        }

        /**
         * One outside-work period. It has start location fields only, with no end location, and
         * its times are kept as plain strings.
         */
        public static class AttendApplyScheduleOutsideDTOListBean {

            /**
             * 结束时间
             */
            private String endTime;

            /**
             * 外勤地点经纬度及名称
             */
            private String startLocationLatitude;
            private String startLocationLongitude;
            private String startLocationName;

            /**
             * 开始时间
             */
            private String startTime;

            public String getEndTime() {
                return endTime;
            }

            public String getStartLocationLatitude() {
                return startLocationLatitude;
            }

            public String getStartLocationLongitude() {
                return startLocationLongitude;
            }

            public String getStartLocationName() {
                return startLocationName;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setStartLocationLatitude(String startLocationLatitude) {
                this.startLocationLatitude = startLocationLatitude;
            }

            public void setStartLocationLongitude(String startLocationLongitude) {
                this.startLocationLongitude = startLocationLongitude;
            }

            public void setStartLocationName(String startLocationName) {
                this.startLocationName = startLocationName;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<AppendScheduleAttachmentDTOSBean> getAppendScheduleAttachmentDTOS() {
        return appendScheduleAttachmentDTOS;
    }

    public String getApproveRemark() {
        return approveRemark;
    }

    public List<AttendApplyScheduleDetailDTOSBean> getAttendApplyScheduleDetailDTOS() {
        return attendApplyScheduleDetailDTOS;
    }

    public String getCreateTime() {
        return createTime;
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

    public String getReMark() {
        return reMark;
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

    /**
     * Boolean getter named by the is-prefix convention for the ifRevoke field.
     */
    public boolean isIfRevoke() {
        return ifRevoke;
    }

    public void setAppendScheduleAttachmentDTOS(List<AppendScheduleAttachmentDTOSBean> appendScheduleAttachmentDTOS) {
        this.appendScheduleAttachmentDTOS = appendScheduleAttachmentDTOS;
    }

    public void setApproveRemark(String approveRemark) {
        this.approveRemark = approveRemark;
    }

    public void setAttendApplyScheduleDetailDTOS(List<AttendApplyScheduleDetailDTOSBean> attendApplyScheduleDetailDTOS) {
        this.attendApplyScheduleDetailDTOS = attendApplyScheduleDetailDTOS;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setIfRevoke(boolean ifRevoke) {
        this.ifRevoke = ifRevoke;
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

    public void setReMark(String reMark) {
        this.reMark = reMark;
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
