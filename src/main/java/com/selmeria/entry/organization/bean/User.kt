/*
 * Holds one group member as listed in a group's userList, with several separate identifier fields.
 */
package com.selmeria.entry.organization.bean

data class User(
    val gwyUserId: String,
    val id: String,
    val nickname: String,
    val phone: String,
    val portraitUrl: String,
    val remarkName: String,
    val role: Int,
    val roomId: String,
    val type: Int,
    val userId: String,
)
