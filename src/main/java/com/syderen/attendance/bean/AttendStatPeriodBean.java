/*
 * Carries one period of attendance statistics as plain mutable fields: a schedule id, a date,
 * start and end text, an org id, an overtime type code and a minute total. It has no logic beyond
 * its getters and setters.
 */
package com.syderen.attendance.bean;

public class AttendStatPeriodBean {

    private String applyScheduleId;
    private String attendDate;
    /**
     * The times and date are stored as unparsed Strings while the total is an int, so the bean
     * never checks that totalMinute matches the span from startTime to endTime.
     */
    private String endTime;
    private String orgId;
    private int overtimeType;
    private String startTime;
    private int totalMinute;

    public String getApplyScheduleId() {
        return applyScheduleId;
    }

    public String getAttendDate() {
        return attendDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getOvertimeType() {
        return overtimeType;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTotalMinute() {
        return totalMinute;
    }

    public void setApplyScheduleId(String applyScheduleId) {
        this.applyScheduleId = applyScheduleId;
    }

    public void setAttendDate(String attendDate) {
        this.attendDate = attendDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOvertimeType(int overtimeType) {
        this.overtimeType = overtimeType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotalMinute(int totalMinute) {
        this.totalMinute = totalMinute;
    }
}
