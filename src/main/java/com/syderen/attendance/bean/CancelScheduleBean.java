/*
 * Holds one attendance day of a cancel-schedule request and its schedule entries as plain
 * serializable data with getters and setters and no logic. Each ScheduleListBean entry records
 * ids, start and end location names with string coordinates, start and end times, a leave type and
 * name, the mode id, a checked flag and a planned minute count. Unlike CancelScheduleApplyBean it
 * has no sorting, display labels or public UI flags. Selection lives in the private checked field,
 * which starts false.
 */
package com.syderen.attendance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 取消排班申请
 */

public class CancelScheduleBean implements Serializable {

    /**
     * Kept as text; nothing in this class parses or checks its format.
     */
    private String attendDate;
    /**
     * Null until set, and the getter returns the stored list reference itself, so changes made
     * through it change this object's entries.
     */
    private List<ScheduleListBean> scheduleList;

    public String getAttendDate() {
        return attendDate;
    }

    public void setAttendDate(String attendDate) {
        this.attendDate = attendDate;
    }

    public List<ScheduleListBean> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<ScheduleListBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    /**
     * Must stay Serializable because Java serialization of the outer bean also writes every
     * element of scheduleList, and a non-serializable element would make that write fail.
     */
    public static class ScheduleListBean implements Serializable {

        private String applyScheduleId;
        private String scheduleId;
        private String startLocationName;
        /**
         * Coordinates are stored as strings, so callers must parse them before any numeric use;
         * null means never set.
         */
        private String startLocationLongitude;
        private String startLocationLatitude;
        private String endLocationName;
        private String endLocationLongitude;
        private String endLocationLatitude;
        private String startTime;
        private String endTime;
        /**
         * An int here, while DispatchApprovalBean's entry stores leaveType as a String, so values
         * cannot be copied between the two without conversion.
         */
        private int leaveType;
        private String leaveName;
        private int attendModelId;
        /**
         * Defaults to false, so a newly built entry starts unchecked until setChecked(true) is
         * called.
         */
        private boolean checked;
        /**
         * A whole-minute count; it stays 0 when never set.
         */
        private int planMinute;

        public String getApplyScheduleId() {
            return applyScheduleId;
        }

        public void setApplyScheduleId(String applyScheduleId) {
            this.applyScheduleId = applyScheduleId;
        }

        public String getScheduleId() {
            return scheduleId;
        }

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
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

        public int getLeaveType() {
            return leaveType;
        }

        public void setLeaveType(int leaveType) {
            this.leaveType = leaveType;
        }

        public String getLeaveName() {
            return leaveName;
        }

        public void setLeaveName(String leaveName) {
            this.leaveName = leaveName;
        }

        public int getAttendModelId() {
            return attendModelId;
        }

        public void setAttendModelId(int attendModelId) {
            this.attendModelId = attendModelId;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getPlanMinute() {
            return planMinute;
        }

        public void setPlanMinute(int planMinute) {
            this.planMinute = planMinute;
        }
    }
}
