/*
 * Immutable names for a post change: the current and new department and post, plus the submitter's
 * organization, department, post and user name.
 */
package com.selmeria.affair.entity

data class PersonalPostChangeSureInfoDTO(
    val departmentName: String,
    val newDepartmentName: String,
    val newPostName: String,
    val postName: String,
    val submitDepartmentName: String,
    val submitOrgName: String,
    val submitPostName: String,
    val submitUserName: String
)
