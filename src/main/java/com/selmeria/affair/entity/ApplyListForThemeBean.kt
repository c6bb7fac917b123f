package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

/**
 * One post the user may apply from (发起岗位) for a topic room, shown as "org-department-post".
 */
data class ApplyListForThemeBean(
    val postId: String,
    val postName: String,
    val departmentName: String,
    val orgShortName: String
) : GLItemBean() {
    override fun getShowName(): String = "$orgShortName-$departmentName-$postName"
}
