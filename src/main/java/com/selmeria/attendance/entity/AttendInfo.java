package com.selmeria.attendance.entity;

import com.selmeria.utils.DateHelper;

import java.util.List;

/**
 * Holds one sign-in date with its attendance entry and schedules, and a UI flag for showing the
 * member list.
 */
public class AttendInfo {
    public String attendDate;//签到日期
    public String weekDay;
    public String tempDate;
    public ScheduleTimeInfo attend;
    public List<ScheduleTimeInfo> schedules;

    /**
     * Starts false, so the member list is collapsed until something toggles it.
     */
    public boolean openMemberList = false;

    public String formatDate2Week() {
        return DateHelper.formatDate(attendDate, "yyyy-MM-dd", "E");
    }

    /**
     * Attend and AttendUser are inner classes rather than static nested classes, so creating one
     * with new requires an enclosing AttendInfo instance.
     */
    public class Attend {
        public ScheduleTimeInfo scheduleTimeInfo;
        public List<AttendUser> attendUserList;
    }

    public class AttendUser {
        public String attendUserId;
        public String attendUserName;
        public String scheduleId;
        public String attendPostName;
    }
}
