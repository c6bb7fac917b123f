package com.selmeria.affair.entity

/**
 * 销假请假类别
 */
data class LeaveBackType(
    val `leaveTypeId`: String,
    val `leaveTypeName`: String,
    val `date`: String
)
