/*
 * Immutable per-day attendance record: date, weekday, start and end times, minute counts and
 * exception markers.
 */
package com.selmeria.entry.entity

data class SubUserAttendDateInfoNewDTOS(
    val appendMinute: Int,
    val attendDate: String,
    val endTime: String,
    val exceptionMinute: Int,
    val ifPast: Boolean,
    val isException: Int,
    val startTime: String,
    val weekDate: String
)
