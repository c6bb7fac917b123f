/*
 * Carries one schedule record as immutable data; being a data class, it gets value equality,
 * hashing and copy.
 */
package com.syderen.attendance.bean

/**
 * Only the two list properties accept null; every other property must be given a non-null value.
 */
data class InValidScheduleInfoVO (

    val attendApplyScheduleOutsideDTOList:List<AttendApplyScheduleOutsideDTO>?,
    val attendDate:String,
    val attendModelId:Int,
    val createTime:String,
    val endLocationName:String,
    val endTime:String,
    val middleLocationName:List<String>?,
    val planMinute:Int,
    val scheduleId:String,
    val scheduleType:Int,
    val startLocationName:String,
    val startTime:String,
    val status:Int,
    val weekDay:String
)
