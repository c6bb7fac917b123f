package com.selmeria.entry.entity

/**
 * 评分详情
 * @param departmentName 部门名称
 * @param portraitUrl 头像路径
 * @param postName 岗位名称
 * @param userName 姓名
 * @param ifCanSure 是否可确认成绩
 * @param ifCanAppeal 是否可申诉
 * @param scoreList 各类别成绩列表
 */
data class EvaluationScoreDetailDTO(
    val departmentName: String,
    val ifCanAppeal: Boolean,
    val ifCanSure: Boolean,
    val portraitUrl: String,
    val postName: String,
    val scoreList: List<EvaluationScoreInfo>,
    val userName: String
)
