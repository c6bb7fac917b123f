/*
 * Holds a time range whose start and end are parsed from "HH:mm" strings into Long times. Sorting
 * orders ranges by start only, while equals also checks the end, so two ranges with the same start
 * compare as 0 yet are not equal.
 */
package com.syderen.attendance.bean

import com.selmeria.utils.DateHelper

data class TimeAttendDTO(
    val startLong: Long,
    var endLong: Long,
):Comparable<TimeAttendDTO>{
    constructor(startString: String, endString: String) : this (
        DateHelper.getTimeByFormatString(startString, "HH:mm"),
        DateHelper.getTimeByFormatString(endString, "HH:mm")
    )

    /**
     * For example, a range starting at 08:00 sorts before one starting at 09:00 and gets -1.
     */
    override fun compareTo(other: TimeAttendDTO): Int {
        val o = other.startLong
        return when {
            this.startLong > o -> {
                1
            }
            this.startLong < o -> {
                -1
            }
            else -> {
                0
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is TimeAttendDTO){
            other.startLong == this.startLong && other.endLong == this.endLong
        }else
            return super.equals(other)
    }
}
