package com.selmeria.affair.entity

//话题主题范围
data class TopicRangeDTO(
    val type: Int,
    val obj: Any
)
