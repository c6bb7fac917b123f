/*
 * Immutable snapshot of one group's details, including its members, blocked members, ids of
 * members who can exit, and room identifiers.
 */
package com.selmeria.entry.entity

/**
 * Only blockedMemberUser, hot and level are nullable, so every other field must be supplied when
 * constructing.
 */
data class InterestGroupDetail(val audit: Int, val blockedMemberUser: List<BlockedMemberUser>?,
                               val canExitMemberUserIds: List<String>, val coverUrl: String,
                               val createTime: String, val creator: Boolean, val groupDesc: String,
                               val groupMember: List<GroupMember>, val groupTypeName: String, val hot: Int?,
                               val id: String, val level: Int?, val name: String, val roomId: String, val roomJid: String)
