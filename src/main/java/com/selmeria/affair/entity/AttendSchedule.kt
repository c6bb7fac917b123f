package com.selmeria.affair.entity

/**
 * <p>
 * 排班信息
 * </p>
 *
 */
data class AttendSchedule(
    val endTime: String,
    val planMinute: Long,
    val startTime: String
)
