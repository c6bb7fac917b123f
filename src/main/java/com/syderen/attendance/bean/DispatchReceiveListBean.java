/*
 * Holds one row of a dispatch list as public fields: applicant and approver identity, remark,
 * status and per-schedule entries, whose only logic maps mode codes to short labels.
 */
package com.syderen.attendance.bean;

import java.util.List;

/**
 * description ：出勤派遣--已收到的列表
 */

public class DispatchReceiveListBean {

    public String departmentId;
    public String userId;
    public String applyId;
    public String approveDepartmentId;
    public String approvePostId;
    public String approveUserId;
    public String approveDepartmentName;
    public String approvePostName;
    public String approveUserName;
    public String remark;
    /**
     * Kept as an int here, whereas DispatchDetailBean stores createTime as a String, so values
     * move between the two only with conversion.
     */
    public int createTime;
    public int status;
    public List<AttendDispatchDetailDTOSBean> attendDispatchDetailDTOS;
    public String departmentName;
    public String userName;
    public String orgId;
    public String postId;
    public String orgName;
    public String postName;
    public String approveOrgName;
    public String approveOrgId;


    public static class AttendDispatchDetailDTOSBean {

        public String scheduleId;
        /**
         * attendDate is also an int here, not a String as in the detail bean's entries.
         */
        public int attendDate;
        public String startTime;
        public String endTime;
        public int planMinute;
        public int attendModelId;
        public int outsideType;
        public int status;
        public String startLocationLatitude;
        public String startLocationLongitude;
        public String startLocationName;
        public String endLocationLatitude;
        public String endLocationLongitude;
        public String endLocationName;
        public List<AttendApplyScheduleOutsideDTOListBean> attendApplyScheduleOutsideDTOList;

        /**
         * Short labels for modes 1 to 4, without the suffix DispatchDetailBean's version adds;
         * other values, including 0, give an empty string.
         */
        public String getShowTypeText() {
            if (attendModelId == 1) {
                return "打卡";
            } else if (attendModelId == 2) {
                return "断点";
            } else if (attendModelId == 3) {
                return "外勤";
            } else if (attendModelId == 4) {
                return "自由";
            } else {
                return "";
            }
        }

        /**
         * Plain holder for one off-site time range and its start place.
         */
        public static class AttendApplyScheduleOutsideDTOListBean {

            public String startTime;
            public String endTime;
            public String startLocationLatitude;
            public String startLocationLongitude;
            public String startLocationName;
        }
    }
}
