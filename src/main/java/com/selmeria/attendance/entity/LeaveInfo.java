package com.selmeria.attendance.entity;

/** 申请明细 */
public class LeaveInfo{
	public String startTime; // 开始时间
	public String status; // 状态
	public String endTime; // 结束时间
	public String holidayTypeId; // 请假类型编号
	public String holidayTypeName; // 请假类型名
	/**
	 * Day and hour counts are strings, not numbers.
	 */
	public String holidayTimeDay; // 天数
	public String holidayTimeHour; // 小时
}
