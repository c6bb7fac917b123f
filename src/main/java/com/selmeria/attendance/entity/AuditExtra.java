/*
 * Holds seven public string fields of times and durations; nothing here parses, checks or
 * serializes them.
 */
package com.selmeria.attendance.entity;

public class AuditExtra {
    public String minerTime;
    //叠加有效时长
    public String effectiveTime;
    //无效时长
    public String invalidTime;
    //考勤日期
    public String attendanceDate;
    //应考勤时长
    public String needTime;
    //活动结束时间
    public String playTimeEnd;
    public String playTimeStart;
}
