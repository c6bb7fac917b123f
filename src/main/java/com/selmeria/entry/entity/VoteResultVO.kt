/*
 * Holds one vote's details as read-only properties: texts, end time, voting and history permission
 * flags, the selection list, and a signUrl that alone may be null.
 */
package com.selmeria.entry.entity

/**
 * Data-class equality compares every property, including the contents of selectionVOList.
 */
data class VoteResultVO(val description: String,
                        val endTime: String,
                        val isVote: Boolean,
                        val isVoteAuth: Boolean,
                        val isVoteHistoryAuth: Boolean,
                        val orgName: String,
                        val selectionVOList: MutableList<SelectionVO>,
                        val title: String,
                        val voteId: String,
                        val isVotePromoter: Boolean,
                        val type: Int,
                        val signUrl: String?)
