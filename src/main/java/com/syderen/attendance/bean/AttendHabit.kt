/*
 * Holds a fixed schedule record with ids, leave details, planned minutes, times and start and end
 * locations with Double coordinates, plus a list of outside entries.
 */
package com.syderen.attendance.bean

import com.syderen.attendance.view.schedule.entity.SchduleComposeBean

/**
 * Every property is a non-null val, so each one must be supplied when the record is built.
 */
data class AttendHabit(
    val applyScheduleId: String,
    val attendApplyScheduleOutsideDTOList: List<SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean>,
    val attendModelId: Int,
    val endLocationLatitude: Double,
    val endLocationLongitude: Double,
    val endLocationName: String,
    val endTime: String,
    val leaveName: String,
    val leaveType: String,
    val planMinute: Int,
    val postId: String,
    val scheduleId: String,
    val startLocationLatitude: Double,
    val startLocationLongitude: Double,
    val startLocationName: String,
    val startTime: String
)
