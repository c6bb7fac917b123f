/*
 * Immutable value holding a post id, a next start-time string and two flags.
 */
package com.syderen.attendance.bean

data class InstructionPostVo(
    val attendance: Boolean,
    val nextAttendStartTime: String,
    val officeBack: Boolean,
    val postId: String,

)
