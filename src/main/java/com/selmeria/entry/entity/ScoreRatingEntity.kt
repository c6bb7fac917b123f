package com.selmeria.entry.entity

/**
 * 评分标准实体类
 */
data class ScoreRatingEntity(
    val type: Int,
    val name: String,
    var checked: Boolean
)
