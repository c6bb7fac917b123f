/*
 * Flat record of bloc, department, organization, post and user ids and names, which as a
 * GLItemBean gets its label from getShowName.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

data class PostSimpleDTO(
    val blocOrganizationId: String,
    val blocOrganizationName: String,
    val departmentId: String,
    val departmentName: String,
    val orgId: String,
    val orgName: String,
    val orgShortName: String,
    val postId: String,
    val postName: String,
    val userId: String,
    val userName: String
) : GLItemBean() {
    /**
     * Joins post and user name with a hyphen, e.g. "Clerk" and "A" give "Clerk-A".
     */
    override fun getShowName(): String = "$postName-$userName"
}
