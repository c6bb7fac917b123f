/*
 * Holds one leave approval record: attachments, start and end attendance dates as Long values with
 * time strings, minute counts, and integer codes.
 */
package com.selmeria.affair.entity.model

import com.selmeria.common.entity.Attachment

data class LeaveApproveDto(
    val attachmentList: List<Attachment>,
    val endAttendDateL: Long,
    val endTime: String,
    val leaveId: Int,
    val leaveMinute: Int,
    val leaveName: String,
    val leaveTypeId: String,
    val minutes: Int,
    val property: Int,
    val remark: String,
    val startAttendDateL: Long,
    val startTime: String,
    val status: Int,
    val type: Int,
    val usableLeaveMinute: Int
)
