/*
 * Pairs a read-only string id with one NewTaskCreateDTO.
 */
package com.syderen.newtask.bean

data class TaskDraftDetail(
    val id: String,
    val newTaskCreateDTO: NewTaskCreateDTO,
)
