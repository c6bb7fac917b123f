/*
 * Holds one schedule entry's ids, date, times, planned minutes and untyped location and leave
 * values.
 */
package com.selmeria.affair.entity

data class Schedule(
    val applyScheduleId: String,
    val attendDate: String,
    val attendModelId: Int,
    val endLocationLatitude: Any,
    val endLocationLongitude: Any,
    val endLocationName: Any,
    val endTime: String,
    val leaveName: Any,
    val leaveType: Any,
    val planMinute: Int,
    val postId: String,
    val scheduleId: String,
    val startLocationLatitude: Any,
    val startLocationLongitude: Any,
    val startLocationName: Any,
    val startTime: String,
){
    /**
     * Outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var checked = false
}
