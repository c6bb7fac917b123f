/*
 * Holds planned and actual minutes plus approval fields; only the schedule list may be null.
 */
package com.syderen.attendance.bean

data class ExceptionInfoVO(
    val actualMinute: Int,
    val approveAbnormalModifiable: Boolean,
    val approveStatus: Int,
    val planMinute: Int,
    val scheduleInfoVOS: List<ExceptionScheduleInfoVO>?
)
