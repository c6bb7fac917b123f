package com.selmeria.affair.entity

import com.selmeria.common.entity.Attachment

/**
 * 销假信息
 */
data class LeaveBackInfo(
    val attachmentList: ArrayList<Attachment>?,
    val dateList: List<LeaveBackDate>?,
    val leaveDateList: List<LeaveDateScheduleDTO>?,
    val type: Int,
    val days: Int,
    val minutes: Int,
    val departmentId: String,
    val departmentName: String,
    val endAttendDateL: Long,
    val startTime: String,
    val endTime: String,
    val `leaveBackId`: String,
    val `leaveId`: Int,
    val `leaveName`: String,
    val `leaveTypeId`: String,
    val `orgId`: String,
    val `orgName`: String,
    val `postId`: String,
    val `postName`: String,
    val `remark`: String?,
    val `startAttendDateL`: Long,
    val `status`: Int,
    val `userId`: String,
    val `userName`: String,
    val property:Int
)
