/*
 * Holds one schedule entry together with the footprint points recorded against it as exceptions,
 * as a mutable bean whose getters and setters only read and assign fields.
 */
package com.syderen.attendance.bean;

import java.util.List;

/**
 * 异常足迹
 */

public class AbnormalFootPointBean {
    private String applyScheduleId;
    private String attendDate;
    private String endTime;
    /**
     * Kept as a plain int, so it reads as 0 when never set, unlike the String fields, which stay
     * null.
     */
    private int exceptionMinute;
    private int scheduleType;
    private String startTime;
    private String weekDate;
    /**
     * The setter stores the caller's list reference as is, so later changes to that list show
     * through this bean, and the getter hands back the same reference.
     */
    private List<FootPoint> exceptionPointList;

    public String getApplyScheduleId() {
        return applyScheduleId;
    }

    public String getAttendDate() {
        return attendDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getExceptionMinute() {
        return exceptionMinute;
    }

    public List<FootPoint> getExceptionPointList() {
        return exceptionPointList;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getWeekDate() {
        return weekDate;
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

    public void setExceptionMinute(int exceptionMinute) {
        this.exceptionMinute = exceptionMinute;
    }

    public void setExceptionPointList(List<FootPoint> exceptionPointList) {
        this.exceptionPointList = exceptionPointList;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }
}
