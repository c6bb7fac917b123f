/*
 * Plain immutable record of a task's id, name, node counts and times.
 */
package com.selmeria.affair.entity

data class TaskEntity(
    val completeNodeNum: Int,
    val endTime: Int,
    val manhour: Int,
    val nodeNum: Int,
    val taskId: String,
    val taskName: String,
    val toPostUserType: Int
)
