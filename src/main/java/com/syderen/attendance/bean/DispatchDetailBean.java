/*
 * Carries one dispatch application in public fields: applicant and approver identity as ids and
 * names, remark, status, schedule type, the sub-users covered and one entry per dispatched
 * schedule. Nested entry types add read-only helpers that turn numeric codes into labels or colour
 * strings and join times with a formatted planned duration. Nothing is validated when fields are
 * filled, so unset ints stay 0 and the helpers read whatever values are present.
 */
package com.syderen.attendance.bean;

import com.selmeria.common.view.DateUtil;

import java.util.List;

public class DispatchDetailBean {

    public String orgId;
    public String departmentId;
    public String postId;
    public String userId;
    public String orgName;
    public String departmentName;
    public String postName;
    public String userName;
    public String applyId;
    public String applyScheduleId;
    public String approveOrgId;
    public String approveDepartmentId;
    public String approvePostId;
    public String approveUserId;
    public String approveOrgName;
    public String approveDepartmentName;
    public String approvePostName;
    public String approveUserName;
    public String remark;
    public String createTime;
    public int status;
    public int scheduleType;
    public boolean ifRevoke;
    public List<SubUserInfoDTOSBean> subUserInfoDTOS;
    public List<AttendDispatchDetailDTOSBean> attendDispatchDetailDTOS;

    /**
     * Joins organisation, department and post names with "/"; string concatenation turns a null
     * name into the text null, so with departmentName unset the result reads like "A/null/C".
     */
    public String getShowName() {
        return orgName + "/" + departmentName + "/" + postName;
    }

    public static class SubUserInfoDTOSBean {
        public String userId;
        public String orgId;
        public String departmentId;
        public String postId;
        public String orgName;
        public String departmentName;
        public String postName;
        public String userName;
        public String portraitUrl;
    }

    /**
     * One dispatched schedule within the application; both selection flags below start true, so a
     * freshly built list has every entry selected with its checkbox visible until code clears
     * them.
     */
    public static class AttendDispatchDetailDTOSBean {
        /**
         * scheduleId : 65a705d3f7854ee08072b0b73935aa2f
         * attendDate : 1533484800000
         * startTime : 2018-08-02 00:00:00
         * endTime : 2018-08-02 23:59:59
         * planMinute : 1440
         * attendModelId : 3
         * outsideType : 3
         * status : 1
         * attendApplyScheduleOutsideDTOList : []
         */

        public String scheduleId;
        public String applyScheduleId;
        public String startDate;
        public String endDate;
        public String weekDate;
        public String startLocationLatitude;
        public String startLocationLongitude;
        public String startLocationName;
        public String attendDate;
        public String endLocationLatitude;
        public String endLocationLongitude;
        public String endLocationName;
        public List<TimeDTOSBean> timeDTOS;
        public String startTime;
        public String endTime;
        public int planMinute;
        public int attendModelId;
        public int outsideType;
        public int status;
        public boolean isChecked = true;//选中标志
        public boolean isShowCheckView = true;//是否展示多选框
        public List<AttendApplyScheduleOutsideDTOListBean> attendApplyScheduleOutsideDTOList;

        /**
         * Builds startTime, a dash, endTime, two spaces, then DateUtil.formatTime of planMinute;
         * for 09:00:00 and 09:32:14 with planMinute 32 this gives "09:00:00-09:32:14  " followed
         * by whatever formatTime returns for 32.
         */
        public String getShowScheduleTime() {
            return startTime + "-" + endTime + "  " + DateUtil.formatTime(planMinute);
        }

        /**
         * Maps attendModelId 1 to 4 to four mode labels; any other value, including an unset 0,
         * gives an empty string.
         */
        public String getShowTypeText() {
            if (attendModelId == 1) {
                return "打卡模式";
            } else if (attendModelId == 2) {
                return "断点模式";
            } else if (attendModelId == 3) {
                return "外勤模式";
            } else if (attendModelId == 4) {
                return "自由模式";
            } else {
                return "";
            }
        }

        /**
         * Same codes as getShowTypeText, so label and colour stay paired; values outside 1 to 4
         * give an empty string rather than a colour.
         */
        public String getShowTypeColor() {
            if (attendModelId == 1) {
                return "#7ED321";
            } else if (attendModelId == 2) {
                return "#576CD3";
            } else if (attendModelId == 3) {
                return "#FF8F00";
            } else if (attendModelId == 4) {
                return "#9013FE";
            } else {
                return "";
            }
        }

        /**
         * Labels outsideType 1 to 3; every other value, the unset 0 included, gives an empty
         * string.
         */
        public String getShowOutSideTypeText() {
            if (outsideType == 1) {
                return "不计时";
            } else if (outsideType == 2) {
                return "定时段";
            } else if (outsideType == 3) {
                return "定时驻场";
            } else {
                return "";
            }
        }

        /**
         * Unlike the other mappings, 0 is a real code here, so an entry whose status was never set
         * shows the first label rather than an empty string; only values outside 0 to 5 yield
         * empty.
         */
        public String getShowApllyStatueText() {
            if (status == 0) {
                return "审核中";
            } else if (status == 1) {
                return "同意";
            } else if (status == 2) {
                return "拒绝";
            } else if (status == 3) {
                return "无效";
            } else if (status == 4) {
                return "已撤回";
            } else if (status == 5) {
                return "部分同意";
            } else {
                return "";
            }
        }

        /**
         * One time span inside a schedule; its getShowScheduleTime builds text the same way as the
         * outer entry's.
         */
        public static class TimeDTOSBean {
            /**
             * startTime : 09:00:00
             * endTime : 09:32:14
             * planMinute : 32
             */

            public String startTime;
            public String endTime;
            public int planMinute;

            public String getShowScheduleTime() {
                return startTime + "-" + endTime + "  " + DateUtil.formatTime(planMinute);
            }
        }

        public static class AttendApplyScheduleOutsideDTOListBean {
            public String startLocationLatitude;
            public String startLocationLongitude;
            public String startLocationName;
            public String startTime;
            public String endTime;
        }
    }
}
