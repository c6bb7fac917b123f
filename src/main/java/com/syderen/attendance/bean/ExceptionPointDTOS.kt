/*
 * Immutable value pairing an address and point time with a schedule id.
 */
package com.syderen.attendance.bean

data class ExceptionPointDTOS(
    val address: String,
    val pointTime: String,
    val scheduleId: String
)
