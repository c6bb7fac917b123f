/*
 * Immutable value holding a data string, an integer instruction set, and two org, post and
 * post-name groups, the second prefixed send.
 */
package com.syderen.attendance.bean

data class InstructionPostDTO(
    val data : String,
    val instructionSet : Int,
    val orgId : String,
    val postId : String,
    val postName : String,
    val sendOrgId : String,
    val sendPostId : String,
    val sendPostName : String,
)
