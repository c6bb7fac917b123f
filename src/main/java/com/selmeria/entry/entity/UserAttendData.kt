/*
 * Holds a total attended-minute count together with a list of SubUserAttendDateInfoNewDTOS
 * records.
 */
package com.selmeria.entry.entity

data class UserAttendData(
    val attendTotalMinute: Int,
    val subUserAttendDateInfoNewDTOS: List<SubUserAttendDateInfoNewDTOS>
)
