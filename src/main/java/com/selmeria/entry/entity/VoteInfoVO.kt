/*
 * Immutable value holder for one vote's details, with start and end times kept as strings and
 * status as an Int.
 */
package com.selmeria.entry.entity

data class VoteInfoVO(
    val description: String,
    val endTime: String,
    val launchUserName: String,
    val orgId: String,
    val playbillName: String,
    val playbillUrl: String,
    val roomName: String,
    val startTime: String,
    val status: Int,
    val title: String,
    val voteId: String,
    val voteNum: Int
)
