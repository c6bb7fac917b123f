/*
 * Collects the start location name of each outside-work schedule entry into a new list, in input
 * order, and returns an empty list when the input is null.
 */
package com.syderen.attendance.activity.abnormal

import com.selmeria.attendance.entity.AttendApplyScheduleOutsideDTO

object AbnormalUtil {
    //获取外勤地点
    fun getLocationString(item: List<AttendApplyScheduleOutsideDTO>?): List<String> {
        val result = mutableListOf<String>()
        item?.forEach {
            result.add(it.startLocationName)
        }
        return result
    }
}
