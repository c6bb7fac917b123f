/*
 * Pairs task-pool settings with a string sort list and a nullable type.
 */
package com.syderen.newtask.entity

data class MyTaskPoolConfig(
    val myReceiveTaskPoolConfig: MyReceiveTaskPoolConfig,
    val taskConfigSortList: List<String>,
    val type: Int?
)
