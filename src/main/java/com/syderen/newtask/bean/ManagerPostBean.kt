/*
 * Describes one post a user holds in an organization and department, and plugs into the GLItemBean
 * list widget through the name it shows.
 */
package com.syderen.newtask.bean

import com.selmeria.widget.GLItemBean

data class ManagerPostBean(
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
):GLItemBean(){
    /**
     * Joins the short organization name and the department name with a hyphen, so "HQ" and "Sales"
     * show as "HQ-Sales".
     */
    override fun getShowName(): String = "$orgShortName-$departmentName"
}
