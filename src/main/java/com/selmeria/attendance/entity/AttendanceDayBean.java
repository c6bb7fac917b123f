/*
 * Holds one day's attendance details behind plain getters and setters with no logic, checks or
 * parceling: schedule type and status, flags, minute counts, start and end times, location, and
 * organisation and post names. Fields are package-private, so classes in the same package can read
 * and write them without the accessors. Unset fields keep Java defaults of null, 0 or false.
 */
package com.selmeria.attendance.entity;

public class AttendanceDayBean {

    String scheduleType;

    /**
     * The boolean properties are exposed JavaBeans-style as isException()/setException() and
     * isOvertime()/setOvertime(), so tools that go through accessors see properties named
     * exception and overtime, while the fields keep the is prefix.
     */
    boolean isException;

    /**
     * attendType, complainStatus and scheduleStatus are raw ints with no named constants here, and
     * the setters accept any value.
     */
    int attendType;

    int complainStatus;

    int scheduleStatus;

    boolean isOvertime;

    String remark;

    /**
     * The four minute counts are long, unlike the int totals of the monthly classes, so copying
     * them into those needs a narrowing cast.
     */
    long planMinute;

    long actualMinute;

    long absenteeismMinute;

    long absenceMinute;

    /**
     * Times are kept as strings; nothing here parses or orders them, so a start later than the end
     * is not rejected.
     */
    String startTime;

    String endTime;

    String startLocationName;

    /**
     * validRange is an int stored as given, with no range check applied.
     */
    int validRange;

    String shortName;

    String attendPostName;

    String orgName;

    String orgPortrait;

    public long getAbsenceMinute() {
        return absenceMinute;
    }

    public long getAbsenteeismMinute() {
        return absenteeismMinute;
    }

    public long getActualMinute() {
        return actualMinute;
    }

    public String getAttendPostName() {
        return attendPostName;
    }

    public int getAttendType() {
        return attendType;
    }

    public int getComplainStatus() {
        return complainStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgPortrait() {
        return orgPortrait;
    }

    public long getPlanMinute() {
        return planMinute;
    }

    public String getRemark() {
        return remark;
    }

    public int getScheduleStatus() {
        return scheduleStatus;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public String getShortName() {
        return shortName;
    }

    public String getStartLocationName() {
        return startLocationName;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getValidRange() {
        return validRange;
    }

    public boolean isException() {
        return isException;
    }

    public boolean isOvertime() {
        return isOvertime;
    }

    public void setAbsenceMinute(long absenceMinute) {
        this.absenceMinute = absenceMinute;
    }

    public void setAbsenteeismMinute(long absenteeismMinute) {
        this.absenteeismMinute = absenteeismMinute;
    }

    public void setActualMinute(long actualMinute) {
        this.actualMinute = actualMinute;
    }

    public void setAttendPostName(String attendPostName) {
        this.attendPostName = attendPostName;
    }

    public void setAttendType(int attendType) {
        this.attendType = attendType;
    }

    public void setComplainStatus(int complainStatus) {
        this.complainStatus = complainStatus;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setException(boolean exception) {
        isException = exception;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgPortrait(String orgPortrait) {
        this.orgPortrait = orgPortrait;
    }

    public void setOvertime(boolean overtime) {
        isOvertime = overtime;
    }

    public void setPlanMinute(long planMinute) {
        this.planMinute = planMinute;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScheduleStatus(int scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setStartLocationName(String startLocationName) {
        this.startLocationName = startLocationName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setValidRange(int validRange) {
        this.validRange = validRange;
    }
}
