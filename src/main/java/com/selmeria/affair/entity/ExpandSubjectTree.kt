/*
 * Wraps a SubjectTree as a tree node for the adapter library, starting collapsed and reporting
 * children as its child nodes.
 */
package com.selmeria.affair.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class ExpandSubjectTree(
    val item: SubjectTree,
    val children: MutableList<BaseNode>?,
    var level: Int
) :

    BaseExpandNode() {
    init {
        isExpanded = false
    }

    override val childNode: MutableList<BaseNode>?
        get() = children
}
