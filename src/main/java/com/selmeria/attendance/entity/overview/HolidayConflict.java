/*
 * Holds one leave date together with the leave periods that fall on it.
 */
package com.selmeria.attendance.entity.overview;

import java.util.List;

public class HolidayConflict {
    public String holidayDate; // 日期
    public List<HolidayDate> holidayTimeList;
}
