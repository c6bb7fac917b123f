/*
 * Holds one date's actual and planned attend times, each as both an Int and a string.
 */
package com.syderen.attendance.bean

data class ModelAttendSchedulesDTOS (
    val attendTime: Int,
    val attendTimeStr: String,
    val date: String,
    val planAttendTime: Int,
    val planAttendTimeStr: String
)
