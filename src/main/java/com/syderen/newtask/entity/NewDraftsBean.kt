/*
 * Holds one draft task's fields in an immutable data class, so equality, hashing and copy() follow
 * these values.
 */
package com.syderen.newtask.entity

import com.syderen.newtask.bean.TaskCirculateRuleDTO

data class NewDraftsBean(
    val assessmentMethodDesc: String,
    val cycleTask: Int,
    val distributeTaskType: Int,
    val endTime: String,
    val grade: Int,
    val id: String,
    val issueDepartmentName: String,
    val issuePostName: String,
    val issueUserName: String,
    val manhour: Any,
    val name: String,
    val orgName: String,
    val postUsers: List<Any>,
    val taskCirculateRuleDTO: TaskCirculateRuleDTO,
    val taskNatureDesc: String,
    val taskNode: Int,
    val updateTime: Long
)
