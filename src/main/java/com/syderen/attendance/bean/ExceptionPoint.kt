/*
 * Records one point: its address, its time as text, and an integer type.
 */
package com.syderen.attendance.bean

data class ExceptionPoint(
    val address: String,
    val appPonitTime: String,
    val type: Int
)
