package com.sk.weichat.view.chatHolder

/**
 * 指令内容
 */
data class InstructContentDto(
    val fromUserName: String,
    val instructContent: String,
    val instructStatus: Int,  //6 指令不完成  4 终止
    val isOverdue: Boolean,
    val messageId: String,
    val objectId: String
)
