/*
 * Holds two VotePerson lists, participants and nonParticipants; either list may be empty.
 */
package com.selmeria.entry.entity

data class VotePersonVO(
    val participants: List<VotePerson>,
    val nonParticipants: List<VotePerson>
)
