/*
 * Holds one attendance record's values as an immutable data class, with dates, times and
 * coordinates kept as strings and several fields typed Any so they take any value without
 * conversion.
 */
package com.selmeria.entry.entity

/**
 * As a data class, its equals, hashCode, toString and copy are generated from all these
 * constructor properties, comparing userInfo and wifiList through their own equals.
 */
data class AttendDateTimeDTO(
    val absenceMinute: Int,
    val absenteeismMinute: Int,
    val actualMinute: Int,
    val applyId: String,
    val applyScheduleId: String,
    val attendApplyScheduleOutsideDTOList: Any,
    val attendApplyScheduleOutsideMissedList: Any,
    val attendDate: String,
    val attendModelId: Int,
    val changeAppDayAttendTimeDTOList: Any,
    val changeStatus: Int,
    val endLocationLatitude: String,
    val endLocationLongitude: String,
    val endLocationName: Any,
    val endTime: String,
    val exception: Boolean,
    val freeApplyStatus: Int,
    val isCanStartSign: Int,
    val leaveType: Any,
    val leaveTypeName: Any,
    val outsideType: Any,
    val overtimeType: Int,
    val planMinute: Int,
    val positionIntervalMinute: Int,
    val scheduleId: String,
    val scheduleType: Int,
    val signStatus: Int,
    val signTimeAfterRange: Int,
    val signTimeBeforeRange: Int,
    val startLocationLatitude: String,
    val startLocationLongitude: String,
    val startLocationName: String,
    val startTime: String,
    val status: Int,
    val userInfo: UserInfo,
    val validRange: Int,
    val wifiList: List<Any>
)
