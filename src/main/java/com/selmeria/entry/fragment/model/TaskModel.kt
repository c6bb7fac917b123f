/*
 * Holds a named task with a string end time, overdue flag and an ID of any type.
 */
package com.selmeria.entry.fragment.model

data class TaskModel(
    val endTime: String,
    val name: String,
    val overdue: Boolean,
    val taskId: Any
)
