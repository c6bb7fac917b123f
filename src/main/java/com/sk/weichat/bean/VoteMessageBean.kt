package com.sk.weichat.bean

/**
 * 投票消息体
 */
data class VoteMessageBean(
        val createUserName: String,
        val endTime: String,
        val title: String,
        val voteId: String
)
