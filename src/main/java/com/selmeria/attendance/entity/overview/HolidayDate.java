package com.selmeria.attendance.entity.overview;

/**
 * One leave entry. Durations are strings, not numbers, so parse them before doing any arithmetic.
 */
public class HolidayDate {
    public String startTime; // 格式化起始时间    时分 上午/下午  使用
    public String endTime; //endTime
    public String holidayTypeName; //假类型
    public String holidayTimeHour; // 请假时长，小时
    public String holidayTimeDay; // 请假时长， 天
    public String userName; //姓名
    public String holidayTimeStart; //请假起始时间  yyyy-MM-dd HH:mm
    public String holidayTimeEnd; //请假终止时间  yyyy-MM-dd HH:mm
}
