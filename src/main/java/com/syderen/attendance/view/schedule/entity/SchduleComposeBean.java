/*
 * Carries one composed attendance schedule: date ranges, start and end locations with coordinates
 * held as strings, outside-work entries, time slots and a list of sub-user identities. Nested
 * classes describe the list and range elements, and ExtraTimeModeChildView fills TimeDTOSBean
 * instances from its picked times. clone gives a shallow copy, so editing a copy's lists or nested
 * beans also changes the original.
 */
package com.syderen.attendance.view.schedule.entity;

import com.syderen.attendance.bean.MySubIdentityBean;

import java.util.ArrayList;
import java.util.List;

public class SchduleComposeBean implements Cloneable {

    /**
     * Start and end dates of the attendance period; dateDTOS has the same type, and the two are
     * set independently.
     */
    private AttendDatesBean attendDates;
    private int attendModelId;
    private AttendDatesBean dateDTOS;
    private String endDate;
    /**
     * Coordinates are strings, so callers must parse them before any numeric use; null until set.
     */
    private String endLocationLatitude;
    private String endLocationLongitude;
    private String endLocationName;
    /**
     * int fields default to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int outsideType;
    private int positionIntervalMinute;
    private String startDate;
    private String startLocationLatitude;
    private String startLocationLongitude;
    private String startLocationName;
    private int validRange;
    /**
     * List fields are null until their setters run; getters hand back the stored list itself.
     */
    private List<AttendApplyScheduleOutsideDTOListBean> attendApplyScheduleOutsideDTOList;
    private List<TimeDTOSBean> timeDTOS;
    /**
     * Package-private and typed as ArrayList rather than List, so setSubUserInfoDTOS only accepts
     * an ArrayList.
     */
    ArrayList<MySubIdentityBean> subUserInfoDTOS;

    /**
     * Object.clone copies each field reference, so copy and original share attendDates, dateDTOS,
     * every list and the list elements; ints and strings act as independent values since strings
     * cannot be changed.
     */
    @Override
    public SchduleComposeBean clone() throws CloneNotSupportedException {

        return (SchduleComposeBean) super.clone();
    }
    public List<AttendApplyScheduleOutsideDTOListBean> getAttendApplyScheduleOutsideDTOList() {
        return attendApplyScheduleOutsideDTOList;
    }

    public AttendDatesBean getAttendDates() {
        return attendDates;
    }

    public int getAttendModelId() {
        return attendModelId;
    }

    public AttendDatesBean getDateDTOS() {
        return dateDTOS;
    }

    public String getEndDate() {
        return endDate;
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

    public int getOutsideType() {
        return outsideType;
    }

    public int getPositionIntervalMinute() {
        return positionIntervalMinute;
    }

    public String getStartDate() {
        return startDate;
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

    public ArrayList<MySubIdentityBean> getSubUserInfoDTOS() {
        return subUserInfoDTOS;
    }

    public List<TimeDTOSBean> getTimeDTOS() {
        return timeDTOS;
    }

    public int getValidRange() {
        return validRange;
    }

    public void setAttendApplyScheduleOutsideDTOList(List<AttendApplyScheduleOutsideDTOListBean> attendApplyScheduleOutsideDTOList) {
        this.attendApplyScheduleOutsideDTOList = attendApplyScheduleOutsideDTOList;
    }

    public void setAttendDates(AttendDatesBean attendDates) {
        this.attendDates = attendDates;
    }

    public void setAttendModelId(int attendModelId) {
        this.attendModelId = attendModelId;
    }

    public void setDateDTOS(AttendDatesBean dateDTOS) {
        this.dateDTOS = dateDTOS;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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

    public void setOutsideType(int outsideType) {
        this.outsideType = outsideType;
    }

    public void setPositionIntervalMinute(int positionIntervalMinute) {
        this.positionIntervalMinute = positionIntervalMinute;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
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

    public void setSubUserInfoDTOS(ArrayList<MySubIdentityBean> subUserInfoDTOS) {
        this.subUserInfoDTOS = subUserInfoDTOS;
    }

    public void setTimeDTOS(List<TimeDTOSBean> timeDTOS) {
        this.timeDTOS = timeDTOS;
    }

    public void setValidRange(int validRange) {
        this.validRange = validRange;
    }

    /**
     * Start and end date pair held as strings with no format check; both attendDates and dateDTOS
     * use this type.
     */
    public static class AttendDatesBean {

        private String endDate;
        private String startDate;

        public String getEndDate() {
            return endDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }

    /**
     * One outside-work entry: a time window plus a single start location whose coordinates are
     * strings, with no end location of its own.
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

    /**
     * Same two string fields as AttendDatesBean but a separate type, so values cannot be assigned
     * between the two without copying fields.
     */
    public static class DatesBean {

        private String endDate;
        private String startDate;

        public String getEndDate() {
            return endDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }

    /**
     * One time slot. ExtraTimeModeChildView builds these with zero-padded hour:minute strings such
     * as 09:05, and diffTime as the minutes between them, or the value
     * AttendGroupSetBean.calRealDuration returns when a group setting is present.
     */
    public static class TimeDTOSBean {

        /**
         * 0 until setDiffTime runs; for an 08:30 to 10:00 slot built without group settings it is
         * 600 - 510 = 90.
         */
        private int diffTime;
        private String endTime;
        private String startTime;

        /**
         * Prints endTime, diffTime, startTime in that order, which differs from field order; null
         * times print as the text null.
         */
        @Override
        public String toString() {
            return "TimeDTOSBean{" +
                    "endTime='" + endTime + '\'' +
                    ", diffTime=" + diffTime +
                    ", startTime='" + startTime + '\'' +
                    '}';
        }

        public int getDiffTime() {
            return diffTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setDiffTime(int diffTime) {
            this.diffTime = diffTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
