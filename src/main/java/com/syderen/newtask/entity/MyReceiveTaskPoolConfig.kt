/*
 * Holds one integer setting per task-pool attribute, matching the history settings but with
 * endTime and operation in place of completeTime and status; each defaults to 0.
 */
package com.syderen.newtask.entity

data class MyReceiveTaskPoolConfig(
    val assessmentMethod: Int = 0,
    val cycleTask: Int = 0,
    val distributeTaskType: Int = 0,
    val endTime: Int = 0,
    val grade: Int = 0,
    val issueDepartmentName: Int = 0,
    val issuePostName: Int = 0,
    val manhour: Int = 0,
    val name: Int = 0,
    val operation: Int = 0,
    val orgName: Int = 0,
    val receivePostName: Int = 0,
    val taskNatureName: Int = 0,
    val taskNode: Int = 0
)
