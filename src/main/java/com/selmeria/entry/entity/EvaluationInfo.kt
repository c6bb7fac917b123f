package com.selmeria.entry.entity

/**
 * 评分项目
 * @param assessmentOption 成绩类别参数
 * @param scoreAppearance 外观形象评分
 * @param scoreEtiquette 礼仪礼节评分
 * @param scoreOutlook 精神面貌评分
 * @param scoreJob 业务水平评分
 * @param scoreTask 任务完成评分
 */
data class EvaluationInfo(
    val appealRemark: String,
    val departmentName: String,
    val portraitUrl: String,
    val postName: String,
    val reason: String,
    val scoreAppearance:Int?,
    val scoreEtiquette:Int?,
    val scoreJob:Int?,
    val scoreOutlook:Int?,
    val scoreTask:Int?,
    val scoreTime: String,
    val userName: String,
    val isSure: Int,    //是否确认成绩-0否1是
    val assessmentMode: Int,  //评价方式
    val assessmentOption: List<Int> //评价选项
)
