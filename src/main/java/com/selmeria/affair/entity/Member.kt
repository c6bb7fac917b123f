/*
 * Immutable member record tying a user to an organisation and post, with salary, relation codes,
 * status and invalid-state details carried in InvalidDesc.
 */
package com.selmeria.affair.entity

data class Member(
    val ifInvalid: Boolean,
    val invalidDesc: InvalidDesc,
    val num: Int,
    val orgId: String,
    val orgName: String,
    val phoneId: String,
    val portraitUrl: String,
    val postId: String,
    val postName: String,
    val relationStatus: Int,
    val relationType: Int,
    val salary: Int,
    val status: Int,
    val userId: String,
    val userName: String
)
