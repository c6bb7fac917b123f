/*
 * Carries a post's optional default, highest and lowest scores and supplies the display name used
 * when it is shown as a list item.
 */
package com.selmeria.entry.entity

import com.selmeria.common.entity.PostDto
import com.selmeria.widget.GLItemBean

data class ScorePost(
    val defaultScore: Int?,
    val highestScore: Int?,
    val lowestScore: Int?,
    val orgId: String,
    val postId: String,
    val postName: String,
    val post: PostDto?,
    val departmentName: String,
    val orgShortName: String
): GLItemBean() {

    /**
     * Joins the department name, a fixed label, an arrow and then the post name.
     */
    override fun getShowName(): String {
        return "${departmentName}管理岗->$postName"
    }

}
