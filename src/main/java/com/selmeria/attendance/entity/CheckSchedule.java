/*
 * Holds one sign-in shift record, with its times and coordinates as strings and its durations as
 * whole minutes. Each getter pair splits one minute count into whole hours and the minutes left
 * over.
 */
package com.selmeria.attendance.entity;

/**
 * 签到班次
 */

public class CheckSchedule {

    public String orgId;               //组织编号
    public String scheduleId;               //班次ID
    public String date;                //班次日期  yyyy-MM-dd
    public String startLon;            //经度
    public String startLat;            //纬度
    public String startLocaleName;     //地点
    public int scheduleStatus;         //班次状态
    public String startLocationName;   //打卡地址
    public String scheduleType;        //班次类型  1、骑手岗   2、地勤岗  3、志愿者
    public String postName;             //岗位名称
    public String attendPostName;       //考勤岗位名称
    public String startTime;           //上班时间  yyyy-MM-dd HH:mm:ss
    public String endTime;             //下班时间  yyyy-MM-dd HH:mm:ss
    public int planMinute;             //计划出勤
    public int actualMinute;           //实际出勤
    public int absenceMinute;       //缺勤时间
    public int absenteeismMinute;      //旷工时间
    public int validRange;             //允许打卡偏差(防作弊偏差)
    public int attendRange;            //打卡距离
    public int factOvertimeTotalMinute;             //加班时长
    public int attendTotalMinute;      //考勤合计

    public String signInTime;  //签到时间
    public String signOutTime; // 签退时间

    // 如果为-1，表示无打卡数据，默认是异常
    // 如果为 0，表示打卡状态正常
    public int shouldAttendanceMin = -1;

    /**
     * Whole hours of planMinute by integer division. getPlanAttendMinute subtracts those hours
     * back out, so 135 minutes gives 2 and 15. Java division truncates toward zero, so a negative
     * count such as -75 gives -1 and -15.
     */
    public int getPlanAttendHour() {
        return planMinute / 60;
    }

    public int getPlanAttendMinute() {
        return planMinute - getPlanAttendHour() * 60;
    }

    /**
     * Same hour and minute split as the plan pair, applied to actualMinute. The minute part always
     * equals actualMinute % 60.
     */
    public int getFactAttendHour() {
        return actualMinute / 60;
    }

    public int getFactAttendMinute() {
        return actualMinute - getFactAttendHour() * 60;
    }

    /**
     * Same split applied to absenceMinute. For example, 59 gives 0 hours and 59 minutes.
     */
    public int getAbsenceAttendHour() {
        return absenceMinute / 60;
    }

    public int getAbsenceAttendMinute() {
        return absenceMinute - getAbsenceAttendHour() * 60;
    }

    /**
     * Same split applied to absenteeismMinute. For example, 60 gives 1 hour and 0 minutes.
     */
    public int getAbsenteeismAttendHour() {
        return absenteeismMinute / 60;
    }

    public int getAbsenteeismAttendMinute() {
        return absenteeismMinute - getAbsenteeismAttendHour() * 60;
    }
}
