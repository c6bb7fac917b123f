/*
 * Carries a plan sent for approval, with its department tree, layout codes, plan id and submitter
 * details.
 */
package com.selmeria.affair.entity

data class StructureApproveDTO(
    val departmentTree: List<DepartmentTreeDTO>,
    val layoutMode: Int,
    val layoutType: Int,
    val planId: String,
    val submitOrgName: String,
    val submitOrganizationName: String,
    val submitPostName: String,
    val submitTime: String,
    val submitUserName: String,
)
