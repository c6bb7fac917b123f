package com.selmeria.affair.entity

/**
 * 会议实体
 */
data class Conference(
    val conferenceId: String,
    val conferenceStatus: Int,
    val endTime: Int,
    val name: String,
    val startTime: Int,
    val topic: String
)
