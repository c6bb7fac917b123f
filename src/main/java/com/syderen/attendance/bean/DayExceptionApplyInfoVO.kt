/*
 * Groups one attendance date's planned and actual minutes with its exception schedule entries.
 */
package com.syderen.attendance.bean

data class DayExceptionApplyInfoVO(
    val actualMinute: Int,
    val attendDate: String,
    val planMinute: Int,
    val scheduleInfoVOS: List<ExceptionScheduleInfoVO>,
    val submitTime: String,
    val weekDate: String
)
