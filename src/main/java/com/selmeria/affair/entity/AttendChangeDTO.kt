/*
 * Schedule change request: the schedule being changed, its replacement schedules, the approval,
 * org, post and user identifiers, and a remark.
 */
package com.selmeria.affair.entity

data class AttendChangeDTO(
    val approveId: String,
    val changeSchedule: ChangeSchedule,
    val newScheduleList: List<ChangeSchedule>,
    val orgId: String,
    val postId: String,
    val remark: String,
    val userId: String,
    val userName: String
)
