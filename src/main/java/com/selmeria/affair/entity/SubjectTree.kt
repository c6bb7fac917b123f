/*
 * Recursive tree node that extends GLItemBean and supplies its title as the shown name.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

data class SubjectTree(
    val children: MutableList<SubjectTree>,
    val key: Int,
    val title: String,
    val value: Int
):GLItemBean() {
    override fun getShowName(): String? {
        return title
    }
}
