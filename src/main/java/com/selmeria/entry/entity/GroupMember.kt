/*
 * Holds one group member's identity, avatar and join time, plus department, post, exit and login
 * fields typed as Any.
 */
package com.selmeria.entry.entity

data class GroupMember(
    val avatarUrl: String,
    val deptName: Any,
    val exitTime: Any,
    val id: String,
    val joinTime: String,
    val loginTimes: Any,
    val orgShortName: Any,
    val postId: Any,
    val postName: Any,
    val skUserId: Int,
    val userId: String,
    val userName: String
)
