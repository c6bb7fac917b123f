/*
 * Holds one outside schedule entry's times, exception flag, number and start location, all of them
 * nullable.
 */
package com.syderen.attendance.bean

data class AttendApplyScheduleOutsideDTO(
        val endTime: String?,
        val isException: Boolean?,
        val num: Int?,
        var startLocationLatitude: String?,
        var startLocationLongitude: String?,
        var startLocationName: String?,
        val startTime: String?) {
    /**
     * Creates an entry with every field null.
     */
    constructor() : this(null, null, null, null, null, null, null)
}
