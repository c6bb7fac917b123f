/*
 * Holds one organization's yearly salary totals together with its per-user salary entries.
 */
package com.selmeria.affair.entity

data class UserSalaryYear(
    val orgId: String,
    val orgName: String,
    val payableTotal: Double,
    val totalPaid: Double,
    val userSalaryList: MutableList<UserSalary>,
    val year: Int
)
