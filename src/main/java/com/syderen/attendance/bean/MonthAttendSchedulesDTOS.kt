/*
 * Holds a planned attend time, as Int and string, for the month named by yearMonth.
 */
package com.syderen.attendance.bean

data class MonthAttendSchedulesDTOS (
    val planAttendTime: Int,
    val planAttendTimeStr: String,
    val yearMonth: String
)
