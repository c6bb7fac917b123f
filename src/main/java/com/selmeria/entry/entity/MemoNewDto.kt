package com.selmeria.entry.entity

/**
 * Describe:我的备忘录（新） 列表 bean
 */
data class MemoNewDto(
        val content: String,
        val createTime: String,
        val memoNewGroupId: String,
        val time: String,
        val title: String
)
