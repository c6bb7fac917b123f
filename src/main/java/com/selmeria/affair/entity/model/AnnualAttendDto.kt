/*
 * Holds one user's attendance for one month and post, with minutes and leave records.
 */
package com.selmeria.affair.entity.model

data class AnnualAttendDto(
    val attendMinutes: Int,
    val factAttendTotalMinute: Int,
    val leave: Boolean,
    val leaves: List<Leave>,
    val month: String,
    val planAttendTotalMinute: Int,
    val postId: String,
    val userId: String
)
