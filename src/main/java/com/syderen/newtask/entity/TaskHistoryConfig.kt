/*
 * Pairs received-task history settings with a list of sort keys and an integer type.
 */
package com.syderen.newtask.entity

data class TaskHistoryConfig(
    val myReceiveTaskHistoryConfig: MyReceiveTaskHistoryConfig,
    val taskConfigSortList: List<String>,
    val type: Int
)
