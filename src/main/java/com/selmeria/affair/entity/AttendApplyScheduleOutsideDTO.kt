package com.selmeria.affair.entity

/**
 * description: 排班外出申请
 */
data class AttendApplyScheduleOutsideDTO(
    val endTime: String,
    val startLocationLatitude: String,
    val startLocationLongitude: String,
    val startLocationName: String,
    val startTime: String,
    val isException: Boolean,
    val num: Int
)
