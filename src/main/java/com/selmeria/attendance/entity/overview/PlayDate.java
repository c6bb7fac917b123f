/*
 * Holds one attendance date for a user, with its duration, type name and scheduled time spans.
 */
package com.selmeria.attendance.entity.overview;

import java.util.List;

public class PlayDate {
    public String attendanceDate;
    public String userName;
    public int attendanceDuration;
    public List<AttendanceItem> attendanceTimeList; // 排班时间
    public String playTypeName;
}
