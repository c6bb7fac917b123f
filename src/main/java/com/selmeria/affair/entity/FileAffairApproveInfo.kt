/*
 * Holds a file affair's approval details: who launched it, approval level and posts, status,
 * title, optional seals and the list of steps.
 */
package com.selmeria.affair.entity

/**
 * Only remark, sealBizType and sealList accept null; stepList is a mutable ArrayList behind a val.
 */
data class FileAffairApproveInfo(
    val approvalLevel: Int,
    val approvalPostIds: String,
    val approvalPostNames: String,
    val `data`: String,
    val fileAffairId: Int,
    val fileType: Int,
    val fileTypeName: String,
    val launchDepartmentName: String,
    val launchOrgId: String,
    val launchOrgName: String,
    val launchPostId: String,
    val launchPostName: String,
    val launchUserName: String,
    val remark: String?,
    val sealBizType: Int?,
    val sealList: List<JSeal>?,
    val source: Int,
    val status: Int,
    val stepList: ArrayList<Step>,
    val templateName: String,
    val title: String,
    val type: Int,
    val typeName: String
)
