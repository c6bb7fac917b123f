/*
 * Holds the status values for one calendar date as ints, with the date itself kept as a String;
 * the class only stores them and returns them.
 */
package com.syderen.attendance.bean;

/**
 * 出勤状态 日历
 */

public class AttendCalendarBean {

    /**
     * birthday and orgBuildDate are ints rather than booleans, so any flag meaning lies with the
     * code that reads them; each defaults to 0.
     */
    private int birthday;
    private String date;
    private int dispatchStatus;
    private int orgBuildDate;
    private int status;

    public int getBirthday() {

        return birthday;
    }

    public String getDate() {
        return date;
    }

    public int getDispatchStatus() {
        return dispatchStatus;
    }

    public int getOrgBuildDate() {
        return orgBuildDate;
    }

    public int getStatus() {
        return status;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDispatchStatus(int dispatchStatus) {
        this.dispatchStatus = dispatchStatus;
    }

    public void setOrgBuildDate(int orgBuildDate) {
        this.orgBuildDate = orgBuildDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
