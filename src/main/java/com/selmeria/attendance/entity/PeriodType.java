/*
 * Plain holder for a period type, its total minutes and open state.
 */
package com.selmeria.attendance.entity;

public class PeriodType {
	public int type;
	public int totalTimeMinute; // 需要显示的总时间
	public String periodList = ""; // 设置单元集合
	public boolean opened = false; // 是否被打开状态
}
