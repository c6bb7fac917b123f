/*
 * Describes one schedule entry with appended minutes as a GLItemBean, so it can sit in that
 * widget's item lists and supply its label through getShowName.
 */
package com.syderen.attendance.bean;

import com.selmeria.widget.GLItemBean;

public class AttendAppendScheduleBean extends GLItemBean {
    /**
     * An int that defaults to 0; it is stored apart from the time range and is not derived from
     * it.
     */
    private int appendMinute;
    private String applyScheduleId;
    private String attendDate;
    private String endTime;
    private int scheduleType;
    private String startTime;

    /**
     * Replaces the superclass label with attendDate, a space, then start and end time joined by
     * "-", so times "08:00" and "17:00" end the label with " 08:00-17:00"; any null part appears
     * as "null".
     */
    @Override
    public String getShowName() {
        return attendDate+" "+startTime+"-"+endTime;
    }

    public int getAppendMinute() {
        return appendMinute;
    }

    public String getApplyScheduleId() {
        return applyScheduleId;
    }

    public String getAttendDate() {
        return attendDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAppendMinute(int appendMinute) {
        this.appendMinute = appendMinute;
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

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
