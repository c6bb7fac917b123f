/*
 * Immutable value holder for one entry: string start and end times, a start location with string
 * coordinates, an integer and an exception flag.
 */
package com.selmeria.attendance.entity

data class AttendApplyScheduleOutsideDTO (
    val endTime: String,

    val isException: Boolean,

    val num: Int,

    val startLocationLatitude: String,

    val startLocationLongitude: String,

    val startLocationName: String,

    val startTime: String

)
