/*
 * Plain data holder for a user's department, organization and post ids and names, plus user id and
 * name.
 */
package com.selmeria.attendance.entity

data class UserInfoDTO(
    val departmentId: String,
    val departmentName: String,
    val orgId: String,
    val orgName: String,
    val orgShortName: String,
    val postId: String,
    val postName: String,
    val userId: String,
    val userName: String
)
