/*
 * Holds one draft task as an immutable value, with equality and copy generated from all seventeen
 * properties.
 */
package com.syderen.newtask.entity

import com.syderen.newtask.bean.PostUser
import com.syderen.newtask.bean.TaskCirculateRuleDTO

/**
 * Only endTime and manhour accept null; no property has a default, so each must be passed.
 */
data class DraftsListBean(
    val assessmentMethodDesc: String,
    val cycleTask: Int,
    val distributeTaskType: Int,
    val endTime: String?,
    val grade: Int,
    val id: String,
    val issueDepartmentName: String,
    val issuePostName: String,
    val issueUserName: String,
    val manhour: Int?,
    val name: String,
    val orgName: String,
    val postUsers: List<PostUser>,
    val taskCirculateRuleDTO: TaskCirculateRuleDTO,
    val taskNatureDesc: String,
    val taskNode: Int,
    val updateTime: Long
)
