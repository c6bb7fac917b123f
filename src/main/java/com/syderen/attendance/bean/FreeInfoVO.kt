/*
 * Plain, non-parcelable data class that groups planned and actual minutes, a time range, remarks,
 * schedule entries and foot points.
 */
package com.syderen.attendance.bean

data class FreeInfoVO(
    val applyTotalMinutes: Int,
    val planMinute: Int,
    val actualMinute: Int,
    val endTime: String,
    val freeApplyRemarkDTOS: List<FreeApplyListItemBean>,
    val freeApproveScheduleInfoDTOS: List<FreeApproveScheduleInfoDTO>?,
    val pointList: List<FootPoint>,
    val startTime: String,
)
