package com.selmeria.entry.entity

/**
 * endScoreDetail is nullable and must be null-checked; selectSets keeps each selected value only
 * once.
 */
data class EndScoreDetailDTO(
    val appraisalCycle: Int,//评估周期（appraisal cycle） 	
    val createTime: String,//申请时间（start date）
    val departmentId: String,//部门ID（Department ID）
    val departmentUserName: String,//部门人员名字（department user name) 
    val endScoreDetail: EndScoreDetail?,//直接打分基础得分 ( EndScoreDetail )
    val id: String,//  ID	
    val suggestion: String,// 建议（suggestion）	
    val selectSets: Set<Int>,//选择集合（selected set) 	
    val scoreWay: Int//方式（score way) 
)
