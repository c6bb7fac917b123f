/*
 * Holds the pending leave count, a yearDay string and the leave date list.
 */
package com.selmeria.attendance.entity.overview;

import java.util.List;

public class HolidayInfo {
    public String pendingNumber; // 待处理请假数量
    public String yearDay;
    public List<HolidayDate> holidayDateList; // 请假日期列表
}
