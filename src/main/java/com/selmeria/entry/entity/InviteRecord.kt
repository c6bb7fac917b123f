package com.selmeria.entry.entity

/**
 * Describe:邀请列表item Bean
 */
data class InviteRecord(
        val createTime: String,
        val departmentName: String,
        val id: String,
        val orgName: String,
        val postName: Any,
        val type: Int,
        val userName: String,
        val workGroupName: String
)
