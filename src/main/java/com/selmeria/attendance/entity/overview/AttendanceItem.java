/*
 * Holds one attendance time span for a user, with start and end strings and two integer durations.
 */
package com.selmeria.attendance.entity.overview;

public class AttendanceItem {
    public String playTimeStart;
    public String playTimeEnd;
    public String userId;
    public String userName;
    public int attendanceTime;  // 出勤时间
    public int effectiveTime; //有效时间
}
