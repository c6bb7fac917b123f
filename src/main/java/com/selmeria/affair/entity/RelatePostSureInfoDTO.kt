/*
 * Immutable record pairing a post with its related post, holding names for both sides plus post
 * duty entries.
 */
package com.selmeria.affair.entity

data class RelatePostSureInfoDTO(

    val applyOrgName: String,
    val applyPostName: String,
    val applyUserName: String,
    val departmentName: String,
    val orgName: String,
    val postDutyDTOList: List<PostDutyDTO>,
    val post: ExecutePost,
    val relateDepartmentName: String,
    val relateOrgName: String,
    val relatePost: ExecutePost
)
