/*
 * Carries one attendance record's fields: status, planned minutes, start and end locations and
 * times, date, user info, a wait-check flag, a model id and a schedule type. It is a plain bean
 * with getters and setters and no validation or conversion.
 */
package com.selmeria.entry.fragment.schedule.upcoming.trivia.view.model;

public class AttendLookModel {

    private int status;
    /**
     * planMinute is a separate int; nothing here derives it from startTime and endTime or checks
     * it against them.
     */
    private int planMinute;
    private String endLocationName;
    private String startLocationName;
    /**
     * userInfo is a nested object and stays null until it is set.
     */
    private AttendUserInfo userInfo;
    /**
     * The getter for this boolean is named isWaitCheck, following the bean rule for booleans.
     */
    private boolean waitCheck;
    /**
     * attendDate, startTime and endTime are kept as unparsed strings in whatever format the
     * producer gives.
     */
    private String attendDate;
    private String endTime;
    private int attendModelId;
    private String startTime;
    private int scheduleType;

    public int getStatus() {
        return status;
    }

    public int getPlanMinute() {
        return planMinute;
    }

    public String getEndLocationName() {
        return endLocationName;
    }

    public String getStartLocationName() {
        return startLocationName;
    }

    public AttendUserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isWaitCheck() {
        return waitCheck;
    }

    public String getAttendDate() {
        return attendDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getAttendModelId() {
        return attendModelId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPlanMinute(int planMinute) {
        this.planMinute = planMinute;
    }

    public void setEndLocationName(String endLocationName) {
        this.endLocationName = endLocationName;
    }

    public void setStartLocationName(String startLocationName) {
        this.startLocationName = startLocationName;
    }

    public void setUserInfo(AttendUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setWaitCheck(boolean waitCheck) {
        this.waitCheck = waitCheck;
    }

    public void setAttendDate(String attendDate) {
        this.attendDate = attendDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setAttendModelId(int attendModelId) {
        this.attendModelId = attendModelId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }
}
