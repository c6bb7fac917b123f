package com.syderen.attendance.bean;

import com.selmeria.common.view.DateUtil;

import java.util.List;

/**
 * A schedule (or schedule-cancel) application waiting for approval: the applicant, the post it
 * is for and one row per applied day.
 */
public class ScheduleApprovalBean {

    private String userId;
    private String userName;
    private String orgId;
    private String orgName;
    private String departmentId;
    private String departmentName;
    private String postId;
    private String postName;
    private List<AttendApplyDetailInfoDTOSBean> attendApplyDetailInfoDTOS;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The post the application is for, as "org/department/post".
     */
    public String getShowName() {
        return orgName + "/" + departmentName + "/" + postName;
    }

    public List<AttendApplyDetailInfoDTOSBean> getAttendApplyDetailInfoDTOS() {
        return attendApplyDetailInfoDTOS;
    }

    /**
     * One applied day: date, mode, times, places and the applicant's remark. isChecked is the
     * approver's choice on the screen, not part of the reply.
     */
    public static class AttendApplyDetailInfoDTOSBean {

        public boolean isChecked;
        /**
         * Whether the row shows its checkbox; set by the screen.
         */
        public boolean isShowCheckView;

        private String applyId;
        private String applyScheduleId;
        private String attendDate;
        private String weekDate;
        /**
         * 1 clock-in mode, 2 breakpoint mode, 3 field mode, 4 free mode.
         */
        private int attendModelId;
        /**
         * Field mode only: 1 untimed, 2 timed periods, 3 timed stay.
         */
        private int outsideType;
        private String startTime;
        private String endTime;
        private int planMinute;
        private String startLocationName;
        private String endLocationName;
        private String remark;
        /**
         * Leave cancellations only: the leave type's name.
         */
        private String leaveName;
        private List<AttendApplyScheduleOutsideDTOListBean> attendApplyScheduleOutsideDTOList;

        public String getApplyId() {
            return applyId;
        }

        public String getApplyScheduleId() {
            return applyScheduleId;
        }

        public String getAttendDate() {
            return attendDate;
        }

        public String getWeekDate() {
            return weekDate;
        }

        public int getAttendModelId() {
            return attendModelId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStartLocationName() {
            return startLocationName;
        }

        public String getEndLocationName() {
            return endLocationName;
        }

        public String getRemark() {
            return remark;
        }

        public String getLeaveName() {
            return leaveName;
        }

        public int getPlanMinute() {
            return planMinute;
        }

        public List<AttendApplyScheduleOutsideDTOListBean> getAttendApplyScheduleOutsideDTOList() {
            return attendApplyScheduleOutsideDTOList;
        }

        /**
         * Field-mode type as text; "" for anything else.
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
         * "start-end" followed by the planned duration.
         */
        public String getShowScheduleTime() {
            return startTime + "-" + endTime + "  " + DateUtil.formatTime(planMinute);
        }

        /**
         * Colour of the mode label; "" for an unknown mode.
         */
        public String getShowTypeColor() {
            switch (attendModelId) {
                case 1:
                    return "#7ED321";
                case 2:
                    return "#576CD3";
                case 3:
                    return "#FF8F00";
                case 4:
                    return "#9013FE";
                default:
                    return "";
            }
        }

        /**
         * Mode as text; "" for an unknown mode.
         */
        public String getShowTypeText() {
            switch (attendModelId) {
                case 1:
                    return "打卡模式";
                case 2:
                    return "断点模式";
                case 3:
                    return "外勤模式";
                case 4:
                    return "自由模式";
                default:
                    return "";
            }
        }

        /**
         * One field-mode stop: its times and place.
         */
        public static class AttendApplyScheduleOutsideDTOListBean {

            private String startTime;
            private String endTime;
            private String startLocationName;

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getStartLocationName() {
                return startLocationName;
            }
        }
    }
}
