package com.selmeria.entry.entity

// userId: 用户ID
// userName: 用户名称
// orgId: 组织ID
// orgName: 组织名称
// orgShortName: 组织简称
// departmentId: 部门ID
// departmentName: 部门名称
// postId: 岗位ID
// postName: 岗位名称
data class UserInfo(
    val departmentId: String,
    val departmentName: String,
    val orgId: String,
    val orgName: String,
    val orgShortName: Any,
    val postId: String,
    val postName: String,
    val userId: String,
    val userName: String
)
