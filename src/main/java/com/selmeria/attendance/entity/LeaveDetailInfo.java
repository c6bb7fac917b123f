package com.selmeria.attendance.entity;

import com.selmeria.common.entity.Attachment;

import java.util.ArrayList;

/**
 * Detail of one leave request, with its applicant, its times and its approval. Day and hour counts
 * are kept as strings.
 */
public class LeaveDetailInfo {

	/** 申请请假人姓名 */
	public String userName;
	/** 申请请假人ID */
	public String userId;
	/** 申请请假人岗位 */
	public String userPostName;
	/** 申请请假人逻辑ID */
	public String orgId;
	/** 申请请假人图片 */
	public String userPortraitUrl;
	/** 申请请假人图片颜色代码 */
	public String userPortraitColour;
	/** 申请请假人部门ID */
	public String departmentId;
	/** 请假ID */
	public String holidayId;
	/** 请假类型 */
	public String holidayTypeId;
	/** 请假类型名 */
	public String holidayTypeName;
	/** 申请时间 */
	public String createTime;
	/** 开始时间 */
	public String startTime;
	/** 结束时间 */
	public String endTime;
	/** 请假说明 */
	public String holidayRemark;
	/** 流水号 */
	public String holidayFlow;

	public String status;
	public String holidayStatus;
	/** 天数 */
	public String holidayTimeDay;
	/** 小时 */
	public String holidayTimeHour;
	/** 审批人姓名 */
	public String checkUserName;
	/** 审批时间 */
	public String checkTime;
	/** 审批岗位 */
	public String checkPostName;
	/** 审批人头像 */
	public String checkUserPortraitUrl;
	/** 审批人头像颜色代码 */
	public String checkUserPortraitColour;
	/** 审批批注 */
	public String checkRemark;
	/**
	 * This list has no initial value, so it may be null. ResumptionLeaveInfo.attachmentInfo starts
	 * as an empty list.
	 */
	public ArrayList<Attachment> attachmentInfo; // 上传的图片信息
}
