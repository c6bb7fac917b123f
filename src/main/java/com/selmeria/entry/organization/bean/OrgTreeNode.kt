/*
 * Wraps a contact group as an expandable node; the caller supplies its children and depth instead
 * of deriving them from item.
 */
package com.selmeria.entry.organization.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class OrgTreeNode(
    val item: ContactOrgGroupDto,
    override val childNode: MutableList<BaseNode>?,
    val treeLevel: Int
) : BaseExpandNode() {
    init {
        isExpanded = false //默认不展开
    }
}
