/*
 * Holds one schedule's exception record, combining fixed attendance data with mutable fields such
 * as reason, comments, photos and approval minutes. The secondary constructor builds it from an
 * ExceptionScheduleList: it sets exceptionMinute to absenteeism plus absence minutes, leaves
 * approval fields null and starts status and exceptionPointNum at 0. getShowTypeText turns
 * attendModelId into a display label.
 */
package com.syderen.attendance.bean

import com.syderen.attendance.activity.abnormal.AbnormalUtil
import com.selmeria.attendance.entity.ExceptionScheduleList

/**
 * The properties declared in the class body are not constructor parameters, so equals, hashCode,
 * copy and toString of this data class ignore them.
 */
data class ExceptionScheduleInfoVO(
    val absenceMinute : Int,
    val absenteeismMinute : Int,
    var absenteeismToAbsenceMinute : Int?,
    var applyMinute : Int?,
    var approveAbsenteeismToAbsenceMinute : Int?,
    var approveMinute : Int?,
    var approveExceptionPointNum : Int?,
    val attendModelId : Int,
    var comments : String,
    val endLocationName : String?,
    val endTime : String,
    val exceptionMinute : Int,
    var exceptionPointNum : Int,
    val middleLocationName : List<String>,
    var photos: MutableList<String>?,
    var pointSelectedGroups: List<PointSelectedGroup>?,
    var reason : String,
    val scheduleId : String,
    val scheduleType : Int,
    val positionIntervalMinute : Int,
    val startLocationName : String,
    val startTime : String,
    val commentList : List<ApproveRemarkDTO>?,
    var status : Int,
    var processNum : Int?
) {
    /**
     * Starts at 0; neither constructor sets it, so callers must assign it.
     */
    var actualMinute : Int = 0
    var isDelete : Boolean = false
    var isFirst : Boolean = false
    var postShowName : String = "" // 岗位展示
    var startAffairTime : String = ""
    var planMinute : Int = 0
    /**
     * Starts as true for every new instance.
     */
    var hide : Boolean = true
    var date: String = ""
    var attendDate : String = ""

    //本地钻取数据
    constructor(item: ExceptionScheduleList) : this(
        item.absenceMinute,
        item.absenteeismMinute,
        null,
        null,
        null,
        null,
        null,
        item.attendModelId,
        "",
        item.endLocationName,
        item.endTime,
        item.absenteeismMinute + item.absenceMinute,
        0,
        AbnormalUtil.getLocationString(item.attendApplyScheduleOutsideDTOList),
        ArrayList<String>(),
        item.pointSelectedGroups,
        "",
        item.scheduleId,
        item.scheduleType,
        item.positionIntervalMinute,
        item.startLocationName,
        item.startTime,
        null,
        0,
        null,
    )


    fun getShowTypeText(): String {
        // For example, attendModelId 3 returns "外勤"; any value outside 1 to 4 falls through to the
        // empty string.
        if (attendModelId == 1) {
            return "打卡"
        } else if (attendModelId == 2) {
            return "断点"
        } else if (attendModelId == 3) {
            return "外勤"
        } else if (attendModelId == 4) {
            return "自由"
        }
        return ""
    }
}
