/*
 * One attend date's record, where exceptionInfoVO and freeInfoVO may be null and every other field
 * is required.
 */
package com.syderen.attendance.bean

data class MultiDayInfo (
    val attendDate: String,
    val exceptionInfoVO: ExceptionInfoVO?,
    val freeInfoVO: FreeInfoVO?,
    val submitTime: String,
    val weekDate: String,
    val actualMinute: Int,//实际排版时间
    val planMinute: Int //计划排版时间
)
