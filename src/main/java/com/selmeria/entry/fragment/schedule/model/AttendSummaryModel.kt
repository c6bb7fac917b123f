/*
 * Immutable attendance schedule summary: start and end times and locations, planned minutes,
 * overdue flag, valid range, and outside-application DTO list.
 */
package com.selmeria.entry.fragment.schedule.model

import com.syderen.attendance.bean.AttendApplyScheduleOutsideDTO

data class AttendSummaryModel(
    val attendApplyScheduleOutsideDTOList: List<AttendApplyScheduleOutsideDTO>,
    val attendModelId: Int,
    val endLocationName: String,
    val endTime: String,
    val overdue: Boolean,
    val planMinute: Int,
    val scheduleType: Int,
    val startLocationName: String,
    val startTime: String,
    val validRange: Int

)
