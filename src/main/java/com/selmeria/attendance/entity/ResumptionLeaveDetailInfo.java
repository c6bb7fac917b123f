/*
 * Pairs a LeaveDetailInfo with a ResumptionLeaveInfo in one object.
 */
package com.selmeria.attendance.entity;

public class ResumptionLeaveDetailInfo {
	public LeaveDetailInfo holidayInfo;
	public ResumptionLeaveInfo endHolidayInfo;

}
