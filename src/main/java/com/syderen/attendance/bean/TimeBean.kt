package com.syderen.attendance.bean

/**
 * 打卡时间范围
 */
data class TimeBean(
    val endTime: String,
    val startTime: String
)
