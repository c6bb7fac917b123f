/*
 * Plain holder for a schedule notification carried in a message: the calendar id, start and
 * reminder times kept as strings, a status code and the members involved. It does no parsing or
 * validation; the times stay in whatever string form they were set.
 */
package com.sk.weichat.ui.message.multi.schedule.create.model;

import java.util.List;

public class ScheduleMessage {

    private String calendarId;
    /**
     * Stored as given; callers share the same list instance with any code that set it.
     */
    private List<MemberModel> members;
    private String remindTime;
    private String startTime;
    private int status;

    public String getCalendarId() {
        return calendarId;
    }

    public List<MemberModel> getMembers() {
        return members;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public void setMembers(List<MemberModel> members) {
        this.members = members;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
