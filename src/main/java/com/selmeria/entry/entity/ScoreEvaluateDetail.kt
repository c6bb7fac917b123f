/*
 * Holds one evaluation record with its department, post, appraisal cycle and the previous score as
 * a nested object.
 */
package com.selmeria.entry.entity

data class ScoreEvaluateDetail(
    val acceptStatus: Int,
    val appraisalCycle: Int,
    val createTime: String,
    val departmentId: String,
    val departmentPostName: String,
    val id: String,
    val oldScore: OldScore,
    val orgDepartmentName: String,
    val orgId: String
)
