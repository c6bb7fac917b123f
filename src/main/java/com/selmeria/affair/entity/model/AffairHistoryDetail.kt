package com.selmeria.affair.entity.model

import com.selmeria.affair.entity.StepDetail

/**
 * 事务办理流程明细
 */
data class AffairHistoryDetail(
    val affairId: Int,
    val createTime: String,
    val data: String,
    val departmentId: Any,
    val departmentName: String,
    val handleResult: Int,
    val ifCanRecall: Boolean,
    val ifPresident: Boolean,
    val number: String,
    val orgId: String?,
    val orgName: String,
    val portraitUrl: String,
    val postId: String?,
    val postName: String,
    val stepDepartmentId: String?,
    val stepDetailList: List<StepDetail>,
    val stepStatus: Int,
    val stepType: Int,
    val type: Int,
    val userId: String,
    val userName: String,
    val voucherDetailList: Any
)
