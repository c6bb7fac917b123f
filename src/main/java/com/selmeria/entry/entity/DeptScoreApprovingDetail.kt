package com.selmeria.entry.entity

//审核查看详情
data class DeptScoreApprovingDetail
(
    val acceptStatus: Int,
    val appraisalCycle: Int,
    val grievanceSuggestion: String,
    val grievanceTime: String,
    val id: String,
    val oldScore: OldScore,
    val orgDepartmentName: String,
    val selectSets: Set<Int>,
    val scoreWay: Int
)
