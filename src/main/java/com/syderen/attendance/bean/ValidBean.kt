package com.syderen.attendance.bean

/**
 * 打卡时间组
 */
data class ValidBean(
    val attendModelId: Int,
    val exitAttendDateList: List<Any>,
    val modelAttendSchedulesDTOS: List<ModelAttendSchedulesDTOS>,
    val monthAttendSchedulesDTOS: List<MonthAttendSchedulesDTOS>,
    val validMinutes: String,
    val validMinutesStr: String,
)
