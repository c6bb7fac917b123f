/*
 * Pairs an organization's id, name and post name with its factAttendTotalMinute as an Int.
 */
package com.syderen.attendance.bean

data class OtherOrgsAttendTimeDTO (
    val orgId: String,
    val orgName: String,
    val postName: String,
    val factAttendTotalMinute: Int
)
