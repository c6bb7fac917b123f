/*
 * Immutable holder for a vote's id, title, description and three time strings.
 */
package com.selmeria.entry.entity

data class VoteResultHistoryVO(
    val createTime: String,
    val description: String,
    val endTime: String,
    val startTime: String,
    val title: String,
    val voteId: String,
)
