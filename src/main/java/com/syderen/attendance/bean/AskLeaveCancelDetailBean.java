/*
 * Lists the scheduled leave periods for one attendDate. Each period carries its times, leave type
 * and name, planned minutes, optional start and end locations, and a public isChecked flag that
 * callers set and read directly. The outer bean only stores the date and the list reference.
 */
package com.syderen.attendance.bean;

import java.util.List;

/**
 * 请假销假
 */

public class AskLeaveCancelDetailBean {
    private String attendDate;
    /**
     * Held by reference and null until set.
     */
    private List<ScheduleListBean> scheduleList;

    public String getAttendDate() {
        return attendDate;
    }

    public List<ScheduleListBean> getScheduleList() {
        return scheduleList;
    }

    public void setAttendDate(String attendDate) {
        this.attendDate = attendDate;
    }

    public void setScheduleList(List<ScheduleListBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public static class ScheduleListBean {
        /**
         * Several fields are declared Object, so they hold whatever value type the populating code
         * supplies; callers must check or cast before treating them as text or numbers.
         */
        private Object applyScheduleId;
        private Object attendModelId;
        private Object endLocationLatitude;
        private Object endLocationLongitude;
        private Object endLocationName;
        private String endTime;
        private String leaveName;
        private String leaveType;
        /**
         * An int that defaults to 0, so an unset plan cannot be told apart from a plan of zero
         * minutes.
         */
        private int planMinute;
        private String scheduleId;
        /**
         * The start location fields mirror the end ones above: latitude, longitude and name, each
         * an untyped Object that stays null until set.
         */
        private Object startLocationLatitude;
        private Object startLocationLongitude;
        private Object startLocationName;
        private String startTime;
        /**
         * A public field with no getter or setter, unlike every other field here; it starts false
         * and changes only when code writes it directly, so setting the other fields never resets
         * it.
         */
        public boolean isChecked;

        public Object getApplyScheduleId() {
            return applyScheduleId;
        }

        public Object getAttendModelId() {
            return attendModelId;
        }

        public Object getEndLocationLatitude() {
            return endLocationLatitude;
        }

        public Object getEndLocationLongitude() {
            return endLocationLongitude;
        }

        public Object getEndLocationName() {
            return endLocationName;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getLeaveName() {
            return leaveName;
        }

        public String getLeaveType() {
            return leaveType;
        }

        public int getPlanMinute() {
            return planMinute;
        }

        public String getScheduleId() {
            return scheduleId;
        }

        public Object getStartLocationLatitude() {
            return startLocationLatitude;
        }

        public Object getStartLocationLongitude() {
            return startLocationLongitude;
        }

        public Object getStartLocationName() {
            return startLocationName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setApplyScheduleId(Object applyScheduleId) {
            this.applyScheduleId = applyScheduleId;
        }

        public void setAttendModelId(Object attendModelId) {
            this.attendModelId = attendModelId;
        }

        public void setEndLocationLatitude(Object endLocationLatitude) {
            this.endLocationLatitude = endLocationLatitude;
        }

        public void setEndLocationLongitude(Object endLocationLongitude) {
            this.endLocationLongitude = endLocationLongitude;
        }

        public void setEndLocationName(Object endLocationName) {
            this.endLocationName = endLocationName;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setLeaveName(String leaveName) {
            this.leaveName = leaveName;
        }

        public void setLeaveType(String leaveType) {
            this.leaveType = leaveType;
        }

        public void setPlanMinute(int planMinute) {
            this.planMinute = planMinute;
        }

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
        }

        public void setStartLocationLatitude(Object startLocationLatitude) {
            this.startLocationLatitude = startLocationLatitude;
        }

        public void setStartLocationLongitude(Object startLocationLongitude) {
            this.startLocationLongitude = startLocationLongitude;
        }

        public void setStartLocationName(Object startLocationName) {
            this.startLocationName = startLocationName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
