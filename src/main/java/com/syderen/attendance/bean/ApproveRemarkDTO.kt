/*
 * Immutable record of one approver's remark, carrying the approver's user, organization, post and
 * department identity, ordered by processNum.
 */
package com.syderen.attendance.bean

data class ApproveRemarkDTO(
        val userId: String,
        val userName: String,
        val orgId: String,
        val orgName: String,
        val postId: String,
        val postName: String,
        val departmentId: String,
        val departmentName: String,
        val portraitUrl: String,
        val approveRemark: String,
        val processNum: Int //审核顺序号
)
