/*
 * Holds a task template's fields, including its list of attachments.
 */
package com.syderen.newtask.bean

import java.util.ArrayList

data class TaskTemplateInfo(
    val assessmentMethod: Int,
    val attachmentList: ArrayList<Attachment>,
    val departmentId: String,
    val name: String,
    val postId: String,
    val remark: String,
    val taskNature: Int,
    val templateId: String
)
