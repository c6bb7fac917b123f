package com.selmeria.entry.entity

/**
 * 成绩详情实体类
 * @param ifCanAppeal 是否可申诉
 * @param ifCanSure 是否可确认成绩
 * @param scoreList 评分类别实体类列表
 */
data class EvaluationDetail (
    val ifCanAppeal: Boolean,
    val ifCanSure: Boolean,
    val scoreList: List<EvaluationScoreInfo>?
)
