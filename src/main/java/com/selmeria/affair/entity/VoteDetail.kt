/*
 * Describes one vote: its title, options, room, string start and end times, and two separate lists
 * of voting people.
 */
package com.selmeria.affair.entity

data class VoteDetail(
    val approveId: String,
    val description: String,
    val endTime: String,
    val open: Boolean,
    val openUserPeoples: List<VotePeople>,
    val postName: String,
    val roomId: String,
    val roomName: String,
    val selectionList: ArrayList<Selection>,
    val startTime: String,
    val title: String,
    val userName: String,
    val votePeoples: List<VotePeople>,
    val type: Int
)
