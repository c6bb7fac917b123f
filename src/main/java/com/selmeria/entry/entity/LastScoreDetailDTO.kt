package com.selmeria.entry.entity

//最新一段考核评分详情 Bean
data class LastScoreDetailDTO(
        val acceptStatus: Any,
        val departmentId: String,
        val departmentName: String,
        val id: String,
        val ifDisplay: Boolean,
        val orgDepartmentName: String,
        val orgId: String,
        val orgName: String,
        val orgShortName: String,
        val scoreDetail: ScoreDetailBean?,
        val scoreTime: String,
        val suggestion: String,
        val selectSets:Set<Int>,
        val scoreWay: Int
)
