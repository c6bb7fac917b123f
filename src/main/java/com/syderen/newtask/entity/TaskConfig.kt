/*
 * Pairs received-task settings with a list of sort keys and an integer type.
 */
package com.syderen.newtask.entity

data class TaskConfig(
    val myReceiveTaskConfig: MyReceiveTaskConfig,
    val taskConfigSortList: List<String>,
    val type: Int
)
