/*
 * Carries one handling record for an affair: who handled it and in which org, department and post,
 * the result and recall flag, plus its approval steps and voucher details.
 */
package com.selmeria.affair.entity

/**
 * Equality and copy cover every constructor property, both lists included; only data is var, so it
 * alone can be reassigned after construction.
 */
data class HandleDetail(
    val affairId: Int,
    val createTime: String,
    var data: String,
    val departmentId: String,
    val departmentName: String,
    val handleResult: Int,
    val ifCanRecall: Boolean,
    val number: String,
    val orgId: String,
    val orgName: String,
    val postId: String,
    val postName: String,
    val stepDepartmentId: String,
    val stepDetailList: List<StepDetail>,   //审批流程
    val stepType: Int,
    val type: Int,
    val userId: String,
    val userName: String,
    val voucherDetailList: List<VoucherDetail>
)
