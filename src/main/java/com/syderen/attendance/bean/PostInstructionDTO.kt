/*
 * Holds one organization's id, names and show flag with its child instruction posts.
 */
package com.syderen.attendance.bean

data class PostInstructionDTO(
    val children: List<InstructionPostDTO>,
    val orgId: String,
    val orgName: String,
    val showOrg: Boolean,
    val orgShortName: String
)
