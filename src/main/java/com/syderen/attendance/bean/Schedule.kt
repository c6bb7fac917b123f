/*
 * Holds one day's attendance schedule, with its planned, applied, approved and exception minutes,
 * start and end times, and exception points.
 */
package com.syderen.attendance.bean

data class Schedule(
    val applyMinute: Long,
    val applyRemark: Any,
    val applyScheduleId: String,
    val absenteeismToAbsenceMinute: Long,
    val approveMinute: Long,
    val approveStatus: Int,
    val attendApplyScheduleOutsideMissedList: Any,
    val attendDate: String,
    val attendModelId: Int,
    val comments: String,
    val endTime: String,
    val exceptionMinute: Long,
    val exceptionPointList: List<ExceptionPoint>,
    val planMinute: Int,
    val scheduleType: Int,
    val startTime: String,
    val weekDate: String,
    val approveToAbsenceMinute: Long
){
    /**
     * Maps codes 1 to 4 to display labels; any other code, such as 0 or 5, yields an empty string.
     */
    fun getAttendModelIdString():String = when(attendModelId){
        1->"打卡"
        2->"断点"
        3->"外勤"
        4->"自由"
        else->""
    }
}
