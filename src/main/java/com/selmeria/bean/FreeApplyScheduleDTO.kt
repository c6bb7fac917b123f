/*
 * Holds one schedule record as an immutable value, with dates, times, coordinates and locations
 * kept as strings.
 */
package com.selmeria.bean

/**
 * Nesting reuses this type: freeApplyScheduleDetailDTOS may be null, and attendDatePointBackDTO is
 * typed Any, so it takes any non-null value.
 */
data class FreeApplyScheduleDTO(
    val applyId: String,
    val applyScheduleId: String,
    val attendDate: String,
    val attendDatePointBackDTO: Any,
    val attendModelId: Int,
    val canApply: Boolean,
    val createTime: String,
    val departmentId: String,
    val departmentName: String,
    val endLocationLatitude: String,
    val endLocationLongitude: String,
    val endLocationName: String,
    val endTime: String,
    val freeApplyScheduleDetailDTOS: List<FreeApplyScheduleDTO>?,
    val orgId: String,
    val orgName: String,
    val planMinute: Int,
    val postId: String,
    val postName: String,
    val reMark: String,
    val scheduleId: String,
    val startLocationLatitude: String,
    val startLocationLongitude: String,
    val startLocationName: String,
    val startTime: String,
    val userId: String,
    val userName: String,
    val weekDate: String
)
