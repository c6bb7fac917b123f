/*
 * Pairs a department with a post and an appraisal cycle; only departmentType and sendPostId may be
 * null.
 */
package com.selmeria.entry.entity

data class DeptPostChildren
(
    val appraisalCycle: Int,
    val data: String,
    val departmentId: String,
    val departmentName: String,
    val departmentType: Int?,
    val postId: String,
    val postName: String,
    val sendPostId: String?
)
