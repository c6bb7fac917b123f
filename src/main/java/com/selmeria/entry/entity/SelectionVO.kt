/*
 * Value holder for a selection, with nullable lists; the data class supplies equals and copy.
 */
package com.selmeria.entry.entity

data class SelectionVO(
    val alreadyNums: MutableList<Int>?,
    val ifMust: Boolean,
    val limitVote: Int?,
    val selectId: String,
    val title: String,
    val type: Int,
    val voteSelectionItemVOS: List<VoteSelectionItemVOS>?,
    val voteTotal: Int)
