/*
 * Mutable approval record: a remark, a Long date, and the handover department, post, remark, user
 * name and user id.
 */
package com.selmeria.affair.entity

data class ManagerApproveData(
        var approveRemark: String,
        var date: Long,
        var handoverDeptName: String,
        var handoverPostName: String,
        var handoverRemark: String,
        var handoverUserName: String,
        var handoverUserId: String
)
