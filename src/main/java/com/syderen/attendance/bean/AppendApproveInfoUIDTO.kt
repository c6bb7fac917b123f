/*
 * Immutable data holder that pairs a user's org, department and post fields with that user's list
 * of apply entries.
 */
package com.syderen.attendance.bean

/**
 * Because this is a data class, equals and hashCode also compare the whole entry list.
 */
data class AppendApproveInfoUIDTO(
    val applyTotalMinute: Int,
    val approveStatus: Int,
    val departmentId: String,
    val departmentName: String,
    val orgId: String,
    val orgName: String,
    val portraitUrl: String,
    val postId: String,
    val postName: String,
    val userId: String,
    val userName: String,
    val appendApplyInfoUIDTOS: List<AppendApplyInfoUIDTO>
)
