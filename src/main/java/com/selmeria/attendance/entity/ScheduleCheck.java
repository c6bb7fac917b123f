/*
 * Holds one schedule-approval record and turns its data into display text and a JSON approval
 * payload. buildPeriods gathers every Period from applyList through ScheduleApply.findAllPeriods
 * and marks each one by its checked flag.
 */
package com.selmeria.attendance.entity;

import com.selmeria.common.utils.Util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单次排班审核 to
 */
public class ScheduleCheck {

	/** 审核ID */
	public String approveId;
	public List<ScheduleApply> applyList;
	/** 审核状态 */
	public String approveStatus;
	/** 状态 */
	public String status;
	/** 申请时间 */
	public String applyTime;
	/** 审核申请人ID */
	public String attendUserId;
	/** 申请人名字 */
	public String attendUserName;
	/** 办公开始时间 */
	public String officeStartTime;
	/** 办公结束时间 */
	public String officeEndTime;
	/** 审查时间 */
	public String approveTime;
	/** 组织ID */
	public String orgId;
	public String deptId;
	public String approveRemark;
	/** 审查记录 */
	public List<ScheduleLog> logs;
	/** 休息时间 */
	public List<RestTime> restTime;
	public List<ScheduleApply> approveList;
	public List<String> applyIds;

	/**
	 * Joins breaks as start-end pairs separated by commas, e.g. 12:00-13:00 and 18:00-18:30 give
	 * "12:00-13:00,18:00-18:30"; the trailing comma is removed, and no breaks give an empty
	 * string.
	 */
	public String formatRestTimes() {
		StringBuilder restTimeStringBuilder = new StringBuilder();
		if (Util.isEmpty(restTime)) {
			return restTimeStringBuilder.toString();
		}
		for (RestTime rt : restTime) {
			restTimeStringBuilder.append(MessageFormat.format("{0}-{1}", rt.startTime, rt.endTime));
			restTimeStringBuilder.append(",");
		}
		if (restTimeStringBuilder.length() > 0) {
			restTimeStringBuilder.deleteCharAt(restTimeStringBuilder.lastIndexOf(","));
		}
		return restTimeStringBuilder.toString();
	}

	public JSONArray buildPeriods() {
		JSONArray jsonArray = new JSONArray();
		List<Period> periods = new ArrayList<>();
		if (applyList == null) {
			return jsonArray;
		}
		for (ScheduleApply sa : applyList) {
			periods.addAll(sa.findAllPeriods());
		}
		for (Period period : periods) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("id", period.applyScheduleId);
				// A checked period is sent as "2" and an unchecked one as "1"; a period whose put
				// fails is left out while the rest are still added.
				jsonObject.put("status", period.checked ? "2" : "1"); // 审批通过，不通过
				jsonArray.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonArray;
	}
}
