/*
 * Immutable record of which user committed a vote selection, and when.
 */
package com.selmeria.affair.entity

data class VoteSelectionDetailDTO(
    val commitTime: String,
    val userId: String,
    val userName: String,
    val voteId: String
)
