/*
 * Pairs the list of conflicting attendance dates with the conflicting leave periods.
 */
package com.selmeria.attendance.entity.overview;

import java.util.List;

public class ConflictDateInfo {
    public List<PlayDate> playConflictList; // 冲突日期
    public List<HolidayConflict> holidayConflictList; // 休假时间
}
