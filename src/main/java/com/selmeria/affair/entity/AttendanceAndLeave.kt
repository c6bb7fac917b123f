/*
 * Pairs leave proportions with a mutable list of per-user attendance records.
 */
package com.selmeria.affair.entity

data class AttendanceAndLeave(
    val leaveProportions: List<LeaveProportion>,
    val userAttendances: MutableList<UserAttendance>
)
