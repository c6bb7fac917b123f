/*
 * Models one pending attendance item and the nested detail trees carried with it. The top-level
 * bean references an apply detail and an exception history detail, and each of those holds lists
 * of further nested beans, down to single schedule rows, outside-location entries and exception
 * points. Almost every member is a plain field whose getter and setter store and return values
 * exactly as given. Four getters derive display text instead: one trims the last colon-separated
 * part from a creation time, one builds a schedule range string through DateUtil, and two map
 * integer codes to fixed labels, returning an empty string for codes they do not know.
 */
package com.syderen.attendance.bean;

import com.selmeria.common.entity.Attachment;
import com.selmeria.common.view.DateUtil;

import java.util.List;

/**
 * Top-level pending item. Its two detail references start as null and are filled only through
 * their setters, so code that reads nested values must check each level for null first.
 */
public class AttendPendingListBean {

    /**
     * Nothing in the class ties the two detail references together, so one item may carry the
     * apply detail, the exception history detail, both of them or neither.
     */
    private AttendApplyDetailDTOBean attendApplyDetailDTO;
    private ExceptionHistoryDetailDTOBean exceptionHistoryDetailDTO;
    private String id;
    private int scheduleType;
    /**
     * startTime is an int at this level, while the nested schedule beans keep their start and end
     * times as Strings. This value is therefore a number, not the formatted text that
     * getShowScheduleTime joins together.
     */
    private int startTime;
    /**
     * The status code is passed through unchanged; no method in this class reads or interprets it.
     */
    private int status;
    /**
     * The applicant id and name also appear inside each detail bean. The class does not keep these
     * copies in step, so a setter here changes only this level.
     */
    private String userId;
    private String userName;

    public AttendApplyDetailDTOBean getAttendApplyDetailDTO() {
        return attendApplyDetailDTO;
    }

    public ExceptionHistoryDetailDTOBean getExceptionHistoryDetailDTO() {
        return exceptionHistoryDetailDTO;
    }

    public String getId() {
        return id;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public int getStartTime() {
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

    /**
     * Replaces the whole apply detail. The caller's object is shared rather than copied, and
     * passing null clears the reference.
     */
    public void setAttendApplyDetailDTO(AttendApplyDetailDTOBean attendApplyDetailDTO) {
        this.attendApplyDetailDTO = attendApplyDetailDTO;
    }

    public void setExceptionHistoryDetailDTO(ExceptionHistoryDetailDTOBean exceptionHistoryDetailDTO) {
        this.exceptionHistoryDetailDTO = exceptionHistoryDetailDTO;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setStartTime(int startTime) {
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

    /**
     * Detail of one application: the applicant's user, department, post and organisation values,
     * two remarks, a status code, a revoke flag, attached files and the list of schedule rows it
     * covers.
     */
    public static class AttendApplyDetailDTOBean {

        private String approveRemark;
        /**
         * createTime is kept as the text received. getNoSecondCreateTime derives a shorter form
         * from it on each call and never changes this field.
         */
        private String createTime;
        private String departmentId;
        private String departmentName;
        /**
         * Exposed through isIfRevoke and setIfRevoke, so under JavaBeans naming the property is
         * called ifRevoke. Renaming either accessor changes that name for any reflection-based
         * mapping.
         */
        private boolean ifRevoke;
        private String orgId;
        private String orgName;
        private String postId;
        private String postName;
        /**
         * Spelled reMark, which gives the accessors getReMark and setReMark.
         * ExceptionHistoryDetailDTOBean spells its field remark, so the two properties do not
         * share a name.
         */
        private String reMark;
        private int status;
        private String userId;
        private String userName;
        /**
         * Both lists stay null until their setters run. Callers must check for null before
         * iterating; an empty list means no attachments or no schedule rows.
         */
        private List<Attachment> appendScheduleAttachmentDTOS;
        private List<AttendApplyScheduleDetailDTOSBean> attendApplyScheduleDetailDTOS;

        /**
         * Cuts createTime just before its last colon, so "08:30:15" becomes "08:30". Text with no
         * colon is returned unchanged. The call throws NullPointerException when createTime is
         * null, so it may only be used after createTime has been set.
         */
        public String getNoSecondCreateTime() {
            if (createTime.lastIndexOf(":") != -1) {
                return createTime.substring(0, createTime.lastIndexOf(":"));
            }
            return createTime;
        }

        public List<Attachment> getAppendScheduleAttachmentDTOS() {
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

        public boolean isIfRevoke() {
            return ifRevoke;
        }

        /**
         * Stores the caller's list reference, so later additions to that list appear here too. The
         * same holds for every list setter in this file.
         */
        public void setAppendScheduleAttachmentDTOS(List<Attachment> appendScheduleAttachmentDTOS) {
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


        /**
         * One schedule row of an application. It carries date and weekday text, start and end
         * times, several minute counts, the applicant fields, a second set of approve-prefixed
         * person fields, mode and outside-type codes, start and end locations, and a list of
         * outside entries.
         */
        public static class AttendApplyScheduleDetailDTOSBean {

            /**
             * The minute counts actualMinute, couldAppendMinutes, exceptionMinute and planMinute
             * are ints that default to 0. Of these, only planMinute is read by a derived getter in
             * this class.
             */
            private int actualMinute;
            private String applyId;
            private String applyScheduleId;
            /**
             * The approve-prefixed fields hold their own user, department and post values,
             * separate from the applicant fields of the same row, and each one is set
             * independently.
             */
            private String approveDepartmentId;
            private String approveDepartmentName;
            private String approvePostId;
            private String approvePostName;
            private String approveUserId;
            private String approveUserName;
            /**
             * attendDate and weekDate are kept as text exactly as received; no parsing happens in
             * this class.
             */
            private String attendDate;
            /**
             * Integer code read by getShowTypeText. It is not validated when set, so any value can
             * be stored; an unrecognised value just shows as an empty label.
             */
            private int attendModelId;
            private String cancelReMark;
            private int couldAppendMinutes;
            private String createTime;
            private String departmentId;
            private String departmentName;
            /**
             * Latitudes and longitudes are Strings, so they must be parsed before any numeric use.
             * The bean does no format or range check on them.
             */
            private String endLocationLatitude;
            private String endLocationLongitude;
            private String endLocationName;
            private String endTime;
            private int exceptionMinute;
            private String leaveType;
            private String leaveTypeName;
            private String orgId;
            private String orgName;
            /**
             * Integer code read by getShowOutSideTypeText. Codes 1 to 3 give the same labels as
             * the type in AttendOutModeBean, but an unknown code gives an empty string here
             * instead of "--".
             */
            private int outsideType;
            private int planMinute;
            private String postId;
            private String postName;
            private String reMark;
            private String scheduleId;
            private String startLocationLatitude;
            private String startLocationLongitude;
            private String startLocationName;
            private String startTime;
            private int status;
            private String userId;
            private String userName;
            private String weekDate;
            /**
             * Outside entries for this row. The list is null until set, and the same list object
             * is shared with whoever passed it in.
             */
            private List<AttendApplyScheduleOutsideDTOListBean> attendApplyScheduleOutsideDTOList;

            // 放假名称
            public String holidayName;

            /**
             * Joins start time, "-", end time, two spaces and DateUtil.formatTime(planMinute).
             * With startTime "09:00", endTime "12:00" and planMinute 180, the result is
             * "09:00-12:00  " followed by whatever formatTime returns for 180. A null start or end
             * time appears as the text "null", because string concatenation converts null that
             * way.
             */
            public String getShowScheduleTime() {
                return startTime + "-" + endTime + "  " + DateUtil.formatTime(planMinute);
            }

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

            public int getAttendModelId() {
                return attendModelId;
            }

            public String getCancelReMark() {
                return cancelReMark;
            }

            public int getCouldAppendMinutes() {
                return couldAppendMinutes;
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

            // 出外 1 不计时 2定时段 3定时驻场
            public String getShowOutSideTypeText() {
                if (outsideType == 1) {
                    return "不计时";
                } else if (outsideType == 2) {
                    return "定时段";
                } else if (outsideType == 3) {
                    return "定时驻场";
                }
                // Any code other than 1, 2 or 3, including the default 0 when the field was never
                // set, falls through to an empty string.
                return "";
            }

            //1打卡模式 2断点模式 3外勤模式 4自由模式
            public String getShowTypeText() {
                if (attendModelId == 1) {
                    return "打卡模式";
                } else if (attendModelId == 2) {
                    return "断点模式";
                } else if (attendModelId == 3) {
                    return "外勤模式";
                } else if (attendModelId == 4) {
                    return "自由模式";
                }
                // Codes outside 1 to 4, such as a 0 from an unset field, map to an empty string.
                // Display code can therefore treat an empty label as an unrecognised mode.
                return "";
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
             * One outside entry: a start time, an end time and a single start location, all kept
             * as Strings. It has start coordinates only, while the parent row carries both start
             * and end locations.
             */
            public static class AttendApplyScheduleOutsideDTOListBean {

                private String endTime;
                private String startLocationLatitude;
                private String startLocationLongitude;
                private String startLocationName;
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
    }

    /**
     * Exception history for one user. It holds the applicant's identity fields, an apply time, an
     * approval status code, a remark and a list of applications, and each application holds its
     * schedule rows and their exception points.
     */
    public static class ExceptionHistoryDetailDTOBean {

        /**
         * applyTime is text, while startTime on the top-level bean is an int; the two are never
         * converted into one another here.
         */
        private String applyTime;
        /**
         * Declared as int rather than Integer, so an absent value reads as 0.
         */
        private int approveStatus;
        private String departmentId;
        private String departmentName;
        private String orgId;
        private String orgName;
        private String postId;
        private String postName;
        private String remark;
        private String userId;
        private String userName;
        /**
         * Null until setApplyList runs. The stored list is the caller's own object, not a copy.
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
         * Groups one remark with the schedule rows it refers to; both fields are null until they
         * are set.
         */
        public static class ApplyListBean {

            private String remark;
            private List<ScheduleListBean> scheduleList;

            public String getRemark() {
                return remark;
            }

            public List<ScheduleListBean> getScheduleList() {
                return scheduleList;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setScheduleList(List<ScheduleListBean> scheduleList) {
                this.scheduleList = scheduleList;
            }

            /**
             * One schedule row inside the exception history. It holds apply, approve, plan and
             * exception minute counts, status, mode and schedule-type codes, date and time text,
             * and the exception points recorded for the row.
             */
            public static class ScheduleListBean {

                /**
                 * applyMinute and approveMinute are independent ints; the bean enforces no
                 * relation between them or with planMinute and exceptionMinute.
                 */
                private int applyMinute;
                private String applyRemark;
                private String applyScheduleId;
                private int approveMinute;
                private int approveStatus;
                private String attendDate;
                /**
                 * Unlike AttendApplyScheduleDetailDTOSBean, this class has no getter that turns
                 * attendModelId into a label, so any display text for it must come from elsewhere.
                 */
                private int attendModelId;
                private String endTime;
                private int exceptionMinute;
                private int planMinute;
                /**
                 * The top-level bean carries its own scheduleType. The two values are set
                 * separately and never compared.
                 */
                private int scheduleType;
                private String startTime;
                private String weekDate;
                /**
                 * Exception points for this row. The list is null until set and is shared with the
                 * caller.
                 */
                private List<ExceptionPointListBean> exceptionPointList;

                public int getApplyMinute() {
                    return applyMinute;
                }

                public String getApplyRemark() {
                    return applyRemark;
                }

                public String getApplyScheduleId() {
                    return applyScheduleId;
                }

                public int getApproveMinute() {
                    return approveMinute;
                }

                public int getApproveStatus() {
                    return approveStatus;
                }

                public String getAttendDate() {
                    return attendDate;
                }

                public int getAttendModelId() {
                    return attendModelId;
                }

                public String getEndTime() {
                    return endTime;
                }

                public int getExceptionMinute() {
                    return exceptionMinute;
                }

                public List<ExceptionPointListBean> getExceptionPointList() {
                    return exceptionPointList;
                }

                public int getPlanMinute() {
                    return planMinute;
                }

                public int getScheduleType() {
                    return scheduleType;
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

                public void setApplyRemark(String applyRemark) {
                    this.applyRemark = applyRemark;
                }

                public void setApplyScheduleId(String applyScheduleId) {
                    this.applyScheduleId = applyScheduleId;
                }

                public void setApproveMinute(int approveMinute) {
                    this.approveMinute = approveMinute;
                }

                public void setApproveStatus(int approveStatus) {
                    this.approveStatus = approveStatus;
                }

                public void setAttendDate(String attendDate) {
                    this.attendDate = attendDate;
                }

                public void setAttendModelId(int attendModelId) {
                    this.attendModelId = attendModelId;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public void setExceptionMinute(int exceptionMinute) {
                    this.exceptionMinute = exceptionMinute;
                }

                public void setExceptionPointList(List<ExceptionPointListBean> exceptionPointList) {
                    this.exceptionPointList = exceptionPointList;
                }

                public void setPlanMinute(int planMinute) {
                    this.planMinute = planMinute;
                }

                public void setScheduleType(int scheduleType) {
                    this.scheduleType = scheduleType;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public void setWeekDate(String weekDate) {
                    this.weekDate = weekDate;
                }

                /**
                 * One exception point: an address String, a time String stored under the name
                 * appPonitTime, and an int type code. It has no derived values.
                 */
                public static class ExceptionPointListBean {

                    private String address;
                    /**
                     * The accessors follow the field spelling, getAppPonitTime and
                     * setAppPonitTime. Renaming the field means renaming both accessors and any
                     * property name derived from them.
                     */
                    private String appPonitTime;
                    /**
                     * Integer code with no label mapping in this class; it stays 0 until setType
                     * runs.
                     */
                    private int type;

                    public String getAddress() {
                        return address;
                    }

                    public String getAppPonitTime() {
                        return appPonitTime;
                    }

                    public int getType() {
                        return type;
                    }

                    public void setAddress(String address) {
                        this.address = address;
                    }

                    public void setAppPonitTime(String appPonitTime) {
                        this.appPonitTime = appPonitTime;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }
                }
            }
        }
    }
}
