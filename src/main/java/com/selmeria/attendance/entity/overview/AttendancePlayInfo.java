/*
 * Bundles the per-user attendance dates, the abnormal or absent dates, the leave info and the
 * conflict details.
 */
package com.selmeria.attendance.entity.overview;

import java.util.List;

public class AttendancePlayInfo {

    public List<PlayDate> checkPlayDateList; //出勤日期列表
    public List<PlayDate> playDateList;   // 异常和缺勤
    public HolidayInfo holidayInfo;  // 请假
    public ConflictDateInfo conflictDateInfo;  // 冲突日期详情
}
