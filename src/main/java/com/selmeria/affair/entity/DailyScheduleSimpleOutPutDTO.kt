/*
 * Groups one date's attend schedules, conferences and memos into one immutable value.
 */
package com.selmeria.affair.entity

data class DailyScheduleSimpleOutPutDTO(
    val attendSchedules: List<AttendSchedule>,
    val conference: List<Conference>,
    val date: String,
    val memo: List<Memo>
)
