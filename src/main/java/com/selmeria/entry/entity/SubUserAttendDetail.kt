/*
 * Immutable summary of one user's attendance that pairs planned and actual minutes with
 * AttendDateTimeDTO entries, several cancellation flags and a button count.
 */
package com.selmeria.entry.entity

data class SubUserAttendDetail(
    val actualMinutes: Int,
    val attendDateTimeDTOList: List<AttendDateTimeDTO>,
    val buttonNum: Int,
    val exception: Boolean,
    val ifCancelAttend: Boolean,
    val ifCancelDispatch: Boolean,
    val ifCancelLeave: Boolean,
    val ifCancelOverTime: Boolean,
    val planMinutes: Int,
    val point: Boolean
)
