/*
 * Holds one schedule entry's minute totals, times, locations, point groups and an optional outside
 * list, plus a derived mode label and two mutable display fields.
 */
package com.selmeria.attendance.entity

import com.syderen.attendance.bean.PointSelectedGroup

data class ExceptionScheduleList(
    val absenceMinute: Int,
    val absenteeismMinute: Int,
    val applyScheduleId: String,
    val attendApplyScheduleOutsideDTOList: List<AttendApplyScheduleOutsideDTO>?,
    val attendModelId: Int,
    val endLocationName: String,
    val endTime: String,
    val overdue: Boolean,
    val planMinute: Int,
    val pointSelectedGroups: List<PointSelectedGroup>,
    val positionIntervalMinute: Int,
    val scheduleId: String,
    val scheduleType: Int,
    val startLocationName: String,
    val startTime: String,
    val validRange: Int,
) {

    /**
     * Declared in the body rather than the constructor, so equals, hashCode, copy and toString
     * ignore it, and every new instance starts true.
     */
    var isFirst=true

    /** Display label for the attendance mode */
    val showTypeText: String
        get() {
            // Recomputed on each read: ids 1 to 4 each pick a label, and any other id, such as 0,
            // gives an empty string.
            return if (attendModelId ==1) {
                "打卡模式"
            } else if (attendModelId ==2) {
                "断点模式"
            } else if (attendModelId ==3) {
                "外勤模式"
            }else if (attendModelId ==4) {
                "自由模式"
            } else {
                ""
            }
        }

    var postShowName=""
}
