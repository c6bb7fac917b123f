/*
 * Holds one dispatch record for a subordinate in private fields reached through getters and
 * setters: the applicant's and approver's organisation, department, post and user, a remark, a
 * status, a createTime and a list of schedule entries, each with its own list of off-site records.
 * No method derives, checks or converts anything; each getter returns the stored value and each
 * setter overwrites it, accepting null. The field set matches DispatchReceiveListBean, but here
 * the entry's attendDate is a String and no code-to-label mapping exists.
 */
package com.syderen.attendance.bean;

import java.util.List;

/**
 * description ：出勤派遣详情列表（下级）
 */

public class DispatchSubDetailListBean {

    /**
     * Applicant identity as ids; the matching names follow further down, and departmentName sits
     * last with its accessors placed after the others.
     */
    private String departmentId;
    private String userId;
    private String applyId;
    /**
     * Approver identity, split across ids and names in the same way as the applicant's fields.
     */
    private String approveDepartmentId;
    private String approvePostId;
    private String approveUserId;
    private String approveDepartmentName;
    private String approvePostName;
    private String approveUserName;
    private String remark;
    /**
     * createTime and status are ints that read 0 until set, so an unfilled record cannot be told
     * from a zero value through these getters alone.
     */
    private int createTime;
    private int status;
    private String approveOrgId;
    private String approveOrgName;
    private String orgId;
    private String postId;
    private String orgName;
    private String postName;
    private String userName;
    private String departmentName;
    /**
     * Null until set; no empty list is created, so callers must check before iterating.
     */
    private List<AttendDispatchDetailDTOSBean> attendDispatchDetailDTOS;

    /**
     * Getters return fields directly with no defaulting, so an unset String reads as null.
     */
    public String getDepartmentId() {
        return departmentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getApproveDepartmentId() {
        return approveDepartmentId;
    }

    public String getApprovePostId() {
        return approvePostId;
    }

    public String getApproveUserId() {
        return approveUserId;
    }

    public String getApproveDepartmentName() {
        return approveDepartmentName;
    }

    public String getApprovePostName() {
        return approvePostName;
    }

    public String getApproveUserName() {
        return approveUserName;
    }

    public String getRemark() {
        return remark;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getApproveOrgId() {
        return approveOrgId;
    }

    public String getApproveOrgName() {
        return approveOrgName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getPostId() {
        return postId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPostName() {
        return postName;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this bean.
     */
    public List<AttendDispatchDetailDTOSBean> getAttendDispatchDetailDTOS() {
        return attendDispatchDetailDTOS;
    }

    /**
     * Setters overwrite without comparing old and new values and raise no change notice.
     */
    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setApproveDepartmentId(String approveDepartmentId) {
        this.approveDepartmentId = approveDepartmentId;
    }

    public void setApprovePostId(String approvePostId) {
        this.approvePostId = approvePostId;
    }

    public void setApproveUserId(String approveUserId) {
        this.approveUserId = approveUserId;
    }

    public void setApproveDepartmentName(String approveDepartmentName) {
        this.approveDepartmentName = approveDepartmentName;
    }

    public void setApprovePostName(String approvePostName) {
        this.approvePostName = approvePostName;
    }

    public void setApproveUserName(String approveUserName) {
        this.approveUserName = approveUserName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Takes an int, so a createTime that does not fit in 32 bits cannot be stored through this
     * setter.
     */
    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    /**
     * Any int is accepted; no set of allowed status codes is enforced here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setApproveOrgId(String approveOrgId) {
        this.approveOrgId = approveOrgId;
    }

    public void setApproveOrgName(String approveOrgName) {
        this.approveOrgName = approveOrgName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Keeps the caller's list reference, so later changes made through that reference show up
     * here.
     */
    public void setAttendDispatchDetailDTOS(List<AttendDispatchDetailDTOSBean> attendDispatchDetailDTOS) {
        this.attendDispatchDetailDTOS = attendDispatchDetailDTOS;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    /**
     * Sits apart from the other setters but behaves the same way.
     */
    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /**
     * One schedule within the record, with times, a planned duration, three numeric codes, start
     * and end places and its off-site records.
     */
    public static class AttendDispatchDetailDTOSBean {

        private String scheduleId;
        /**
         * attendDate is a String here, while DispatchReceiveListBean's entry holds it as an int.
         */
        private String attendDate;
        private String startTime;
        private String endTime;
        private int planMinute;
        /**
         * attendModelId, outsideType and status stay raw ints; DispatchDetailBean's entry type is
         * where labels for the same field names are built.
         */
        private int attendModelId;
        private int outsideType;
        private int status;
        /**
         * Coordinates are strings and are never parsed or range-checked in this class.
         */
        private String startLocationLatitude;
        private String startLocationLongitude;
        private String startLocationName;
        private String endLocationLatitude;
        private String endLocationLongitude;
        private String endLocationName;
        /**
         * Null until set; like the outer list, its getter hands out the stored reference rather
         * than a copy.
         */
        private List<AttendApplyScheduleOutsideDTOListBean> attendApplyScheduleOutsideDTOList;

        public String getScheduleId() {
            return scheduleId;
        }

        public String getAttendDate() {
            return attendDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * planMinute is 0 until set; nothing here ties it to the gap between startTime and
         * endTime.
         */
        public int getPlanMinute() {
            return planMinute;
        }

        public int getAttendModelId() {
            return attendModelId;
        }

        public int getOutsideType() {
            return outsideType;
        }

        public int getStatus() {
            return status;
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

        public String getEndLocationLatitude() {
            return endLocationLatitude;
        }

        public String getEndLocationLongitude() {
            return endLocationLongitude;
        }

        public String getEndLocationName() {
            return endLocationName;
        }

        public List<AttendApplyScheduleOutsideDTOListBean> getAttendApplyScheduleOutsideDTOList() {
            return attendApplyScheduleOutsideDTOList;
        }

        /**
         * Entry setters likewise accept any value, including null strings and out-of-range codes.
         */
        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
        }

        public void setAttendDate(String attendDate) {
            this.attendDate = attendDate;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setPlanMinute(int planMinute) {
            this.planMinute = planMinute;
        }

        /**
         * No check that the code is one DispatchDetailBean knows how to label.
         */
        public void setAttendModelId(int attendModelId) {
            this.attendModelId = attendModelId;
        }

        public void setOutsideType(int outsideType) {
            this.outsideType = outsideType;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public void setEndLocationLatitude(String endLocationLatitude) {
            this.endLocationLatitude = endLocationLatitude;
        }

        public void setEndLocationLongitude(String endLocationLongitude) {
            this.endLocationLongitude = endLocationLongitude;
        }

        public void setEndLocationName(String endLocationName) {
            this.endLocationName = endLocationName;
        }

        /**
         * Stores the reference as given; passing null clears the off-site records.
         */
        public void setAttendApplyScheduleOutsideDTOList(List<AttendApplyScheduleOutsideDTOListBean> attendApplyScheduleOutsideDTOList) {
            this.attendApplyScheduleOutsideDTOList = attendApplyScheduleOutsideDTOList;
        }

        /**
         * One off-site record: a start place as strings plus a start and end time, with no logic
         * beyond accessors.
         */
        public static class AttendApplyScheduleOutsideDTOListBean {

            private String startLocationLatitude;
            private String startLocationLongitude;
            private String startLocationName;
            private String startTime;
            private String endTime;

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

            public String getEndTime() {
                return endTime;
            }

            /**
             * These setters store input unchanged, with no format checks on times or coordinates.
             */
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

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}
