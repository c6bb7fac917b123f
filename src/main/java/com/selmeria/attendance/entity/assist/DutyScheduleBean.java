/*
 * Groups the data for one duty-schedule view: the attendance day list, the organisation calendar,
 * the minute totals and the memo reminders, plus a flag. It has no logic, only package-private
 * fields with plain getters and setters, and each field stays null or false until it is set.
 */
package com.selmeria.attendance.entity.assist;

import com.selmeria.attendance.entity.AttendanceDayBean;

import java.util.List;

public class DutyScheduleBean {
    /**
     * The fields are package-private, so classes in this package can read and write them without
     * going through the setters.
     */
    List<AttendanceDayBean> attendScheduleJSONList;
    OrgCalendarBean orgCalendar;
    ScheduleTimesBean scheduleTimes;
    List<MemoRemind> schedule;
    /**
     * The getter for this flag is named isHasPoint, and the setter is setHasPoint.
     */
    boolean hasPoint;

    public List<AttendanceDayBean> getAttendScheduleJSONList() {
        return attendScheduleJSONList;
    }

    public OrgCalendarBean getOrgCalendar() {
        return orgCalendar;
    }

    public List<MemoRemind> getSchedule() {
        return schedule;
    }

    public ScheduleTimesBean getScheduleTimes() {
        return scheduleTimes;
    }

    public boolean isHasPoint() {
        return hasPoint;
    }

    public void setAttendScheduleJSONList(List<AttendanceDayBean> attendScheduleJSONList) {
        this.attendScheduleJSONList = attendScheduleJSONList;
    }

    public void setHasPoint(boolean hasPoint) {
        this.hasPoint = hasPoint;
    }

    public void setOrgCalendar(OrgCalendarBean orgCalendar) {
        this.orgCalendar = orgCalendar;
    }

    public void setSchedule(List<MemoRemind> schedule) {
        this.schedule = schedule;
    }

    public void setScheduleTimes(ScheduleTimesBean scheduleTimes) {
        this.scheduleTimes = scheduleTimes;
    }
}
