/*
 * Groups one user's identity, department, organization and post fields with a list of
 * InValidScheduleInfoVO entries; no field accepts null.
 */
package com.syderen.attendance.bean

data class InvalidScheduleVO (
    val departmentId: String,
    val departmentName: String,
    val inValidScheduleInfoVOS: List<InValidScheduleInfoVO>,
    val orgId: String,
    val orgName: String,
    val portraitUrl: String,
    val postId: String,
    val postName: String,
    val userId: String,
    val userName: String
)
