package com.selmeria.attendance.entity

/**
 * description 出勤排班VO类
 */
data class ExceptionListVO (
    val actualMinute: Int,
    val attendDate: String,
    val overTimeMinute: Int,
    val planMinute: Int,
    val postExceptionScheduleLists: List<PostExceptionScheduleList>
)
