/*
 * Models a dispatch approval: the publishing user's org, department and post, a total minute
 * count, and a list of per-day dispatch entries. Each AttendApplyDetailInfoDTOSBean entry holds a
 * day's times, locations, mode, planned minutes, leave and status data. It also holds a list of
 * outside-work segments of type AttendApplyScheduleOutsideDTOListBean. The entry derives its own
 * display text: a time range with a duration taken from planMinute, a label and colour from
 * attendModelId, and an outside-type label from outsideType. Two public flags on each entry start
 * true and are read and changed directly by callers.
 */
package com.syderen.attendance.bean;

import com.selmeria.common.view.DateUtil;

import java.util.List;

public class DispatchApprovalBean {

    /**
     * A primitive int, unlike ChooseTimeBackBean's nullable Integer of the same name, so an absent
     * value reads as 0.
     */
    private int applyTotalMinutes;
    private String departmentId;
    private String departmentName;
    private String orgId;
    private String orgName;
    private String postId;
    private String postName;
    private String userId;
    private String userName;
    /**
     * The field is named attendDispatchDetailDTOS, but its accessors are
     * getAttendApplyDetailInfoDTOS and setAttendApplyDetailInfoDTOS. Mappers that go by field name
     * and those that go by property name therefore see different keys, and renaming either side
     * changes that mapping.
     */
    private List<AttendApplyDetailInfoDTOSBean> attendDispatchDetailDTOS;
//发布人的机构、部门、岗位
    public String getShowName() {
        // Joins orgName, departmentName and postName with slashes; any unset part shows as null in
        // the text.
        return orgName+"/"+departmentName+"/"+ postName;
    }
    public int getApplyTotalMinutes() {
        return applyTotalMinutes;
    }

    public void setApplyTotalMinutes(int applyTotalMinutes) {
        this.applyTotalMinutes = applyTotalMinutes;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<AttendApplyDetailInfoDTOSBean> getAttendApplyDetailInfoDTOS() {
        return attendDispatchDetailDTOS;
    }

    public void setAttendApplyDetailInfoDTOS(List<AttendApplyDetailInfoDTOSBean> attendDispatchDetailDTOS) {
        this.attendDispatchDetailDTOS = attendDispatchDetailDTOS;
    }

    /**
     * One dispatch entry for a day. Unlike the cancel-schedule entries it does not implement
     * Serializable. Both public flags start true, so every entry begins selected with its check
     * mark shown.
     */
    public static class AttendApplyDetailInfoDTOSBean {
        public boolean isChecked=true;//是否被选中
        public boolean isShowCheckView=true;//是否显示选中对号
        private String applyId;
        private String applyScheduleId;
        private String attendDate;
        private String weekDate;
        private String startTime;
        private String endTime;
        private String startLocationName;
        private String remark;
        private String startLocationLongitude;
        private String startLocationLatitude;
        private String endLocationName;
        private String endLocationLongitude;
        private String endLocationLatitude;
        private int attendModelId;
        private int planMinute;
        /**
         * A String here but an int in CancelScheduleBean's entry.
         */
        private String  leaveType;
        private String leaveName;
        private String createTime;
        private int status;
        /**
         * Outside-work segments for this entry; null until set, and the getter hands back the
         * stored list itself.
         */
        private List<AttendApplyScheduleOutsideDTOListBean> attendApplyScheduleOutsideDTOList;

        public String getShowScheduleTime() {
            // The duration comes from the stored planMinute, not from startTime and endTime, so
            // editing the times leaves it unchanged. For example, planMinute 90 with times 09:00
            // and 10:00 still formats 90, not 60. CancelScheduleApplyBean's version instead
            // computes the gap with DateUtil.getDeviation.
            return startTime + "-" + endTime + "  " + DateUtil.formatTime(planMinute);
        }

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public String getApplyScheduleId() {
            return applyScheduleId;
        }

        public void setApplyScheduleId(String applyScheduleId) {
            this.applyScheduleId = applyScheduleId;
        }

        public String getAttendDate() {
            return attendDate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setAttendDate(String attendDate) {
            this.attendDate = attendDate;
        }

        public String getWeekDate() {
            return weekDate;
        }

        public void setWeekDate(String weekDate) {
            this.weekDate = weekDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartLocationName() {
            return startLocationName;
        }

        public void setStartLocationName(String startLocationName) {
            this.startLocationName = startLocationName;
        }

        public String getStartLocationLongitude() {
            return startLocationLongitude;
        }

        public void setStartLocationLongitude(String startLocationLongitude) {
            this.startLocationLongitude = startLocationLongitude;
        }

        public String getStartLocationLatitude() {
            return startLocationLatitude;
        }

        public void setStartLocationLatitude(String startLocationLatitude) {
            this.startLocationLatitude = startLocationLatitude;
        }

        public String getEndLocationName() {
            return endLocationName;
        }

        public void setEndLocationName(String endLocationName) {
            this.endLocationName = endLocationName;
        }

        public String getEndLocationLongitude() {
            return endLocationLongitude;
        }

        public void setEndLocationLongitude(String endLocationLongitude) {
            this.endLocationLongitude = endLocationLongitude;
        }

        public String getEndLocationLatitude() {
            return endLocationLatitude;
        }

        public void setEndLocationLatitude(String endLocationLatitude) {
            this.endLocationLatitude = endLocationLatitude;
        }

        public int getAttendModelId() {
            return attendModelId;
        }

        public void setAttendModelId(int attendModelId) {
            this.attendModelId = attendModelId;
        }

        public int getPlanMinute() {
            return planMinute;
        }

        public void setPlanMinute(int planMinute) {
            this.planMinute = planMinute;
        }

        public String getLeaveType() {
            return leaveType;
        }

        public void setLeaveType(String leaveType) {
            this.leaveType = leaveType;
        }

        public String getLeaveName() {
            return leaveName;
        }

        public void setLeaveName(String leaveName) {
            this.leaveName = leaveName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<AttendApplyScheduleOutsideDTOListBean> getAttendApplyScheduleOutsideDTOList() {
            return attendApplyScheduleOutsideDTOList;
        }

        public void setAttendApplyScheduleOutsideDTOList(List<AttendApplyScheduleOutsideDTOListBean> attendApplyScheduleOutsideDTOList) {
            this.attendApplyScheduleOutsideDTOList = attendApplyScheduleOutsideDTOList;
        }
        public String getShowOutSideTypeText() {
            // Maps outsideType 1 to 3 onto three fixed labels, and any other value, including 0
            // when unset, to the empty string.
            if (outsideType == 1) {
                return "不计时";
            } else if (outsideType == 2) {
                return "定时段";
            } else if (outsideType == 3) {
                return "定时驻场";
            }
            return "";
        }

        public int getOutsideType() {
            return outsideType;
        }

        public void setOutsideType(int outsideType) {
            this.outsideType = outsideType;
        }

        /**
         * Declared after the methods that read it, which Java allows for instance fields. It
         * defaults to 0, which getShowOutSideTypeText maps to the empty string.
         */
        private int outsideType;

        public String getShowTypeText() {
            // The same mapping as in CancelScheduleApplyBean.ScheduleListBean: ids 1 to 4 give the
            // four mode labels and other values the empty string. Both copies need the same change
            // when a mode is added.
            if (attendModelId == 1) {
                return "打卡模式";
            } else if (attendModelId == 2) {
                return "断点模式";
            } else if (attendModelId == 3) {
                return "外勤模式";
            } else if (attendModelId == 4) {
                return "自由模式";
            }
            return "";
        }
        public String getShowTypeColor() {
            // Returns the same hex colour strings as the cancel-schedule entry for ids 1 to 4, and
            // the empty string otherwise.
            if (attendModelId == 1) {
                return "#7ED321";
            } else if (attendModelId == 2) {
                return "#576CD3";
            } else if (attendModelId == 3) {
                return "#FF8F00";
            } else if (attendModelId == 4) {
                return "#9013FE";
            }
            return "";
        }

        /**
         * One outside-work segment: start and end times but only a start location, given as a name
         * plus string coordinates; it has no end location fields.
         */
        public static class AttendApplyScheduleOutsideDTOListBean {

            private String endTime;
            private String startLocationLatitude;
            private String startLocationLongitude;
            private String startTime;
            private String startLocationName;

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getStartLocationLatitude() {
                return startLocationLatitude;
            }

            public void setStartLocationLatitude(String startLocationLatitude) {
                this.startLocationLatitude = startLocationLatitude;
            }

            public String getStartLocationLongitude() {
                return startLocationLongitude;
            }

            public void setStartLocationLongitude(String startLocationLongitude) {
                this.startLocationLongitude = startLocationLongitude;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getStartLocationName() {
                return startLocationName;
            }

            public void setStartLocationName(String startLocationName) {
                this.startLocationName = startLocationName;
            }
        }
    }
}
