/*
 * Holds one leave record's fields as a data class; dateList alone is reassignable, and
 * leaveDateList may be null or hold null entries.
 */
package com.selmeria.affair.entity

import com.selmeria.common.entity.Attachment

/**
 * Equality and copy cover every constructor field.
 */
data class LeaveBackVO(
    val attachmentList: ArrayList<Attachment>,
    var dateList: ArrayList<LeaveBackDate>,
    val leaveDateList: List<LeaveDateScheduleDTO?>?,
    val type: Int,
    val minutes: Int,
    val days: Int,
    val endAttendDateL: Long,
    val leaveId: Int,
    val leaveName: String,
    val leaveTypeId: String,
    val remark: String,
    val startAttendDateL: Long,
    val status: Int,
    val startTime: String,
    val property: Int,
    val endTime: String,
val usableLeaveMinute: Int,
val leaveMinute: Int
)
