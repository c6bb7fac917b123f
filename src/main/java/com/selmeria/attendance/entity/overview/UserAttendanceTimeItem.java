/*
 * Ties one user's id and name to that user's attendance play info.
 */
package com.selmeria.attendance.entity.overview;

public class UserAttendanceTimeItem {
    public AttendancePlayInfo attendancePlayInfo;
    public String userId;
    public String userName;
}
