/*
 * Carries one meeting's name, start time, duration, type, remark and username.
 */
package com.sk.weichat.bean.assistant

data class MeetRemarkDto(
    val conferenceName: String,
    val duration: Int,
    val remark: String,
    val startTime: String,
    val type: Int,
    val username: String
)
