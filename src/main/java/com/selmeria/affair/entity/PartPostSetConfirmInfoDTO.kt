/*
 * Immutable record pairing step and post identifiers with creator, department and user names.
 */
package com.selmeria.affair.entity

/**
 * All thirteen properties are non-null vals, so each one must be given at construction.
 */
data class PartPostSetConfirmInfoDTO(
    val createPostId: String,
    val createPostName: String,
    val createUserId: String,
    val createUserName: String,
    val departmentId: String,
    val departmentName: String,
    val positionType: Int,
    val postId: String,
    val postName: String,
    val stepId: String,
    val stepType: Int,
    val userId: String,
    val userName: String
)
