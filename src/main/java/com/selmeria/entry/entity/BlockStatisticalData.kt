package com.selmeria.entry.entity

//------------- 成员统计 Start ------------
data class BlockStatisticalData(
    val postList: List<Post>,
    val totalMinute: Long,
    val userId: String,
    val userName: String
)
