/*
 * Pairs an attendance date string with a replaceable, mutable schedule list.
 */
package com.selmeria.affair.entity

data class LeaveDateScheduleDTO(
    val attendDate: String,
    var scheduleList: MutableList<Schedule>
)
