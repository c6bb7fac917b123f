package com.syderen.attendance.bean

/**
 * Two independent codes: property 1 with type 3 means a weekend rest day.
 */
data class HolidayPlanDTO(
    val date: String,
    val property: Int,//0 正班 1 休息
    val type: Int//0 无节日 1 节假日 2 调休 3 双休
)
