/*
 * Groups one user's approval status, process count, identity, post, department and organisation
 * fields with a list of per-day exception entries.
 */
package com.syderen.attendance.bean

data class ExceptionApproveInfoVO(
    val approveStatus: Int,
    val departmentId: String,
    val departmentName: String,
    val exceptionApplyInfoVOS: List<DayExceptionApplyInfoVO>,
    val orgId: String,
    val orgName: String,
    val portraitUrl: String,
    val postId: String,
    val postName: String,
    val userId: String,
    val userName: String,
    val approveAbnormalModifiable: Boolean,
    val processNum: Int
)
