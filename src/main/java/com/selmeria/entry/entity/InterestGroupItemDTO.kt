/*
 * Immutable summary of one group with memberNumber and unReadAtMsgs counts; only groupType and
 * level may be null.
 */
package com.selmeria.entry.entity

data class InterestGroupItemDTO(
        val coverUrl: String, val creator: Boolean, val groupName: String,
        val groupDesc: String, val groupType: String?, val id: String,
        val level: Int?, val memberNumber: Int, val unReadAtMsgs: Int
)
