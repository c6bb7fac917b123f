/*
 * Plain data holder for one person's attendance on a date: organisation, schedule and post
 * details, sign-in and sign-out times with their coordinates and place names, and several
 * durations stored as total minutes. Paired getters split each of the four main totals (planned,
 * actual, absence, absenteeism) into whole hours and leftover minutes with integer arithmetic.
 * Overtime and attendTotalMinute have no such split.
 */
package com.selmeria.attendance.entity;

public class ScheduleTimeInfo {
    /**id*/
    public String orgId;

    /**名称*/
    public String orgName;

    /**头像*/
    public String orgPortrait;

    /**数据时间*/
    public String date;

    /**排班状态*/
    public int scheduleStatus;

    /**应出勤时长(分钟)*/
    public int shouldAttendanceMin = -1;

    /**应出勤时长之时*/
    public int getPlanAttendHour() {
        // Integer division drops the remainder, so 135 minutes gives 2 hours.
        return planAttendTotalMinute / 60;
    }

    /**应出勤时长之分*/
    public int getPlanAttendMinute() {
        // Subtracting the whole hours leaves the remainder, the same result as % 60: for 135, 135
        // - 2*60 = 15. Java division truncates toward zero, so -75 gives -1 hour and -15 minutes.
        return planAttendTotalMinute - planAttendTotalMinute / 60 * 60;
    }

    /**实际出勤时长之时*/
    public int getFactAttendHour() {
        return factAttendTotalMinute / 60;
    }

    /**实际出勤时长之分*/
    public int getFactAttendMinute() {
        return factAttendTotalMinute - factAttendTotalMinute / 60 * 60;
    }

    /**缺勤时长之时*/
    public int getAbsenceAttendHour() {
        return absenceTotalMinute / 60;
    }

    /**缺勤时长之分*/
    public int getAbsenceAttendMinute() {
        return absenceTotalMinute - absenceTotalMinute / 60 * 60;
    }

    /**旷工时长之时*/
    public int getAbsenteeismAttendHour() {
        return absenteeismTotalMinute / 60;
    }

    /**旷工时长之分*/
    public int getAbsenteeismAttendMinute() {
        return absenteeismTotalMinute - absenteeismTotalMinute / 60 * 60;
    }

    /**应出勤时长的总分钟数*/
    public int planAttendTotalMinute;

    /**实际出勤时长的总分钟数*/
    public int factAttendTotalMinute;

    /**缺勤时长的总分钟数*/
    public int absenceTotalMinute;

    /**旷工时长的总分钟数*/
    public int absenteeismTotalMinute;

    /**加班时长*/
    public int factOvertimeTotalMinute;

    /**出勤度标准*/
    public String attendType;

    /**排班id*/
    public String scheduleId;

    /**人员id*/
    public String attendUserId;

    /**人员名称*/
    public String attendUserName;

    /**人员岗位id*/
    public String attendPostId;

    /**排班时段*/
    public String startTime;

    /**排班时段*/
    public String endTime;

    /**排班类型*/
    public String scheduleType;

    /**签到时间*/
    public String signInTime;

    /**
     * Latitude, longitude and place names tied to the sign-in, all stored as strings.
     */
    public String startLat;
    public String startLon;
    public String startLocationName;
    public String startLocaleName;

    /**签退时间*/
    public String signOutTime;

    /**岗位名称*/
    public String postName;

    /**抽取类型*/
    public String attendPostType;

    /**抽取岗位名称*/
    public String attendPostName;

    /**抽取模式*/
    public String attendMode;

    /**
     * A minute total with no hour and minute getters of its own.
     */
    public int attendTotalMinute;

    public int attendRange;

    /**
     * Sign-out side coordinates and place name, stored as strings like the start fields.
     */
    public String endLat;
    public String endLon;
    public String endLocaleName;
}
