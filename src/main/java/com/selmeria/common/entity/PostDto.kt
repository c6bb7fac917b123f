/*
 * Describes a user's post within an organization and department, and supplies the text labels used
 * when it is shown as a GLItemBean.
 */
package com.selmeria.common.entity

import com.selmeria.widget.GLItemBean

data class PostDto(
    val deletedFlag: Any,
    val departmentId: String,
    val departmentName: String,
    val deptProperty: Any,
    val deptType: Any,
    val description: Any,
    val disable: Boolean,
    val ifDisplace: Boolean,
    val ifMainPost: Boolean,
    val orgId: String,
    val orgName: String,
    val orgShortName: String,
    val organizationId: Any,
    val organizationName: Any,
    val parentId: Any,
    val portraitUrl: Any,
    val postId: String,
    val postName: String,
    val postProperty: Int,
    val postType: Int,
    val relatePostId: Any,
    val startTime: Any,
    val time: Any,
    val type: Int,
    val userId: String,
    val userName: String
): GLItemBean(){
    /**
     * Joins with hyphens. For example, orgShortName "A", departmentName "B" and postName "C" give
     * "A-B-C".
     */
    override fun getShowName(): String {
        return orgShortName+"-"+departmentName+"-"+postName
    }

    /**
     * Uses the same parts but puts a slash after the organization, so the example above gives
     * "A/B-C".
     */
    fun getShowCustomName(): String {
        return orgShortName+"/"+departmentName+"-"+postName
    }
}
