/*
 * Read-only approval record holding an amount, calculationMethod, the launching org, dept, post
 * and user names, and supportOrgIds; fields typed Any take any non-null value.
 */
package com.selmeria.affair.entity

data class ApproveDetail(
    val amount: Double,
    val calculationMethod: String,
    val content: Int,
    val createTime: Any,
    val createUserId: Any,
    val deleteFlag: Any,
    val id: Any,
    val launchDeptName: String,
    val launchOrgName: String,
    val launchPostName: String,
    val launchUserName: String,
    val source: Int,
    val status: Any,
    val supportOrgIds: List<Int>,
    val updateTime: Any,
    val updateUserId: Any
)
