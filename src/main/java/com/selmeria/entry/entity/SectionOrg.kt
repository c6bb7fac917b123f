/*
 * Represents either a header node that owns child nodes or a content row that wraps one contact
 * room, for use in an expandable list.
 */
package com.selmeria.entry.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.syderen.contacts.bean.ContactRoomBean

data class SectionOrg(
    val title: String?,
    val isHeader: Boolean,
    val t: ContactRoomBean?,
    override val childNode: MutableList<BaseNode>?
) : BaseExpandNode() {
    var isMoreCompany = false

    /**
     * 标题
     */
    constructor(title: String, childNode: MutableList<BaseNode>?) : this(title, true, null, childNode)

    /**
     * 具体内容
     */
    constructor(t: ContactRoomBean, isMoreCompany: Boolean) : this(null, false, t, null) {
        // Assigned after the primary constructor runs, because isMoreCompany is not one of the
        // primary constructor's parameters.
        this.isMoreCompany = isMoreCompany
    }
}
