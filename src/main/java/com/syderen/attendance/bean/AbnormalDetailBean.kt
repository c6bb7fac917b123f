/*
 * Holds one abnormal-attendance appeal: the applicant and their department, organization and post,
 * the per-day exception entries, an appeal status code, flags for submit and cancel buttons, and a
 * process count.
 */
package com.syderen.attendance.bean

data class AbnormalDetailBean(
    val applyId: String,
    val comments: String,
    val dayExceptionApplyInfoVOS: List<DayExceptionApplyInfoVO>,
    val departmentId: String,
    val departmentName: String,
    val exceptionAppealStatus: Int,
    val ifCanSubmit: Boolean,
    val ifHaveCancelButton: Boolean,
    val ifHaveSubmitButton: Boolean,
    val orgId: String,
    val orgName: String,
    val orgShortName: String,
    val postId: String,
    val postName: String,
    val userId: String,
    val userName: String,
    val approveAbnormalModifiable: Boolean,
    val processNum: Int
)
