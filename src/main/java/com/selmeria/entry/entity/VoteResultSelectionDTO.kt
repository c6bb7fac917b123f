package com.selmeria.entry.entity

/**
 * 投票结果中的选择项
 */
data class VoteResultSelectionDTO(
    val num: Int,
    val text: String?
)
