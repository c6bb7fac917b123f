/*
 * Holds one leave request: its id, remark, per-period leave entries and attached images.
 */
package com.selmeria.attendance.entity;

import com.selmeria.common.entity.Attachment;

import java.util.List;

public class LeaveDetail{
	public String holidayId; // 请假ID
	public String holidayRemark; // 请假说明
	public List<LeaveInfo> holidayInfo; // 申请明细
	public List<Attachment> pictureInfo; // 申请图片
}
