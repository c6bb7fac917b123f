/*
 * Income approval record: amount, calculation method, files, the launcher's org, department, post
 * and user names, and source type.
 */
package com.selmeria.affair.entity

data class ApproveIncomeDetail(
    val amount: Double,
    val calculationMethod: String,
    val files: String,
    val launchDeptName: String,
    val launchOrgName: String,
    val launchPostName: String,
    val launchUserName: String,
    val sourceType: Int
)
