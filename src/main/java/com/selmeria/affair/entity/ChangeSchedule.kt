/*
 * Describes one schedule change: attend date, start and end times, start and end locations as
 * name, latitude and longitude strings, planned minutes and outside-apply entries.
 */
package com.selmeria.affair.entity

data class ChangeSchedule(
    val attendApplyScheduleOutsideDTOList: List<AttendApplyScheduleOutsideDTO>,
    val attendDate: String,
    val attendModelId: Int,
    val endLocationLatitude: String,
    val endLocationLongitude: String,
    val endLocationName: String,
    val endTime: String,
    val holidayName: String,
    val id: String,
    val outsideType: Int,
    val planMinute: Int,
    val startLocationLatitude: String,
    val startLocationLongitude: String,
    val startLocationName: String,
    val startTime: String
)
