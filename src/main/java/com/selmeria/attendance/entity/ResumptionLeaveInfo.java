package com.selmeria.attendance.entity;

import com.selmeria.common.entity.Attachment;

import java.util.ArrayList;

/**
 * End-of-leave request. holidayId links it to the original leave, whose type and duration are
 * repeated here.
 */
public class ResumptionLeaveInfo {

	/** 销假申请人 */
	public String userName;
	/** 销假申请人ID */
	public String userId;
	/** 销假申请人岗位 */
	public String userPostName;
	/** 销假申请人所属组织 */
	public String orgId;
	/** 销假申请人头像 */
	public String userPortraitUrl;
	/** 销假申请人头像颜色代码 */
	public String userPortraitColour;
	/** 销假ID */
	public String endHolidayId;
	/** 请假ID */
	public String holidayId;
	/** 销假申请时间 */
	public String createTime;
	/** 销假开始时间 */
	public String startTime;
	/** 销假结束时间 */
	public String endTime;
	/** 销假说明 */
	public String endHolidayRemark;
	/** 请假日期 */
	public String holidayDate;
	/** 请假类型ID */
	public String holidayTypeId;
	/** 请假类型名 */
	public String holidayTypeName;
	/** 请假天数 */
	public String holidayTimeDay;
	/** 请假小时 */
	public String holidayTimeHour;
	/** 销假状态 */
	public String holidayStatus;
	/** 审批人姓名 */
	public String checkUserName;
	/** 审批时间 */
	public String checkTime;
	/** 审批人岗位 */
	public String checkPostName;
	/** 审批人头像 */
	public String checkUserPortraitUrl;
	/** 审批人头像颜色代码 */
	public String checkUserPortraitColour;
	/** 审批批注 */
	public String checkRemark;
	/**
	 * Starts as an empty list rather than null, unlike LeaveDetailInfo.attachmentInfo.
	 */
	public ArrayList<Attachment> attachmentInfo = new ArrayList<Attachment>();
}
