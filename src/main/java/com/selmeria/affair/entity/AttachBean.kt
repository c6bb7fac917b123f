package com.selmeria.affair.entity

/**
 * 附件数据
 */
data class AttachBean(
    val name: String,
    val url: String
)
