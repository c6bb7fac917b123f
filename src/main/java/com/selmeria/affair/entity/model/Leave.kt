/*
 * Holds one leave entry's minute counts, flags and ids as an immutable value; limitEndDate may
 * hold any type.
 */
package com.selmeria.affair.entity.model

data class Leave(
    val accumulationMinute: Int,
    val approvalMinute: Int,
    val ifBalanceSet: Boolean,
    val ifStages: Boolean,
    val leaveId: String,
    val leaveMinute: Int,
    val leaveName: String,
    val limitEndDate: Any,
    val property: Int,
    val usableLeaveMinute: Int,
    val userId: String
)
