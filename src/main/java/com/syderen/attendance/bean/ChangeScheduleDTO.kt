/*
 * Carries one schedule line of an apply request, with nullable location fields and two mutable
 * flags kept outside the data-class constructor.
 */
package com.syderen.attendance.bean

/**
 * 班次信息 (岗位)
 */
data class ChangeScheduleDTO(
    /**
     * 申请明细id
     */
    val applyScheduleId: String,
    /**
     * 考勤方式
     * 0加时，1打卡，2断点模式，3外勤，4自由模式，5请假
     */
    val attendModelId: Int,
    /**
     * 结束纬度
     */
    val endLocationLatitude: String?,
    /**
     * 结束经度
     */
    val endLocationLongitude: String?,
    /**
     * 结束地点
     */
    val endLocationName: String?,
    /**
     * 结束时间
     */
    val endTime: String,
    /**
     * 休假名称
     */
    val leaveName: String,
    /**
     * 休假类型
     */
    val leaveType: String,
    /**
     * 计划时长
     */
    val planMinute: Long,
    /**
     * 岗位id
     */
    val postId: String,
    /**
     * 班次id
     */
    val scheduleId: String,
    /**
     * 开始纬度
     */
    val startLocationLatitude: String?,
    /**
     * 开始经度
     */
    val startLocationLongitude: String?,
    /**
     * 开始地点
     */
    val startLocationName: String?,
    /**
     * 开始时间
     */
    val startTime: String,
) {
    /**
     * Body properties are ignored by equals, hashCode, toString and copy, so copy resets this flag
     * and isChecked to false.
     */
    var isDelete: Boolean = false
    var isChecked: Boolean = false

    /**
     * Maps attendModelId 0 to 5 to the labels documented on that field; any other code, such as 6,
     * returns an empty string.
     */
    fun getScheduleTypeString(): String {
        val string = when (attendModelId) {
            0 -> "加时"
            1 -> "打卡"
            2 -> "断点模式"
            3 -> "外勤"
            4 -> "自由模式"
            5 -> "请假"
            else -> ""
        }
        return string
    }
}
