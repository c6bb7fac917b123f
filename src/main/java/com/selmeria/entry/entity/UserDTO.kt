package com.selmeria.entry.entity

/**
 * userId: 用户ID
 * userName: 用户名称
 * portraitUrl: 头像
 */
data class UserDTO(
    val phone: String,
    val portraitUrl: String,
    val userId: String,
    val userName: String
)
