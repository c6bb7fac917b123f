package com.selmeria.attendance.entity;

import java.util.List;

/**
 * 排班记录 to
 */
public class ScheduleComposeRecord {
	/**
	 * 信息列表
	 */
	public List<AttendInfo> attendInfos;
	/**
	 * 审查人姓名
	 */
	public String approveUserName;
	/**
	 * 审查备注信息
	 */
	public String approveRemark;
	/**
	 * 审查时间
	 */
	public String approveTime;
}
