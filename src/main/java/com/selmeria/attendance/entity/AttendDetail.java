package com.selmeria.attendance.entity;

import com.selmeria.utils.DateHelper;

import java.util.List;

/**
 * Holds one attendance date with its own attendance entry and that day's schedule list.
 */
public class AttendDetail {
    public String attendDate;//考勤日期
    public String weekDay;
    public ScheduleTimeInfo attend;
    public List<ScheduleTimeInfo> schedules;

    /**
     * Uses the same yyyy-MM-dd to "E" day-of-week conversion as the other date entities.
     */
    public String formatDate2Week() {
        return DateHelper.formatDate(attendDate, "yyyy-MM-dd", "E");
    }
}
