/*
 * Pairs an attendance date string with optional minute data and an optional post ID; either may be
 * null.
 */
package com.selmeria.entry.entity

data class UserDayAttendDTO(
    val attendDate: String,
    val dayAttendMinuteDTO: DayAttendMinuteDTO?,
    val postId: String?
)
