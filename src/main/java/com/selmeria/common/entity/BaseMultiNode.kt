/*
 * Expandable tree node holding a level, a payload item, a title and optional children. Each node
 * starts collapsed and unchecked.
 */
package com.selmeria.common.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class BaseMultiNode(
    val level: Int,
    val item: Any,
    val title: String,
    override val childNode: MutableList<BaseNode>?,
    val canSelectNode: Boolean = false
) : BaseExpandNode() {

    /**
     * Declared outside the constructor, so copy, equals and hashCode ignore it.
     */
    var isChecked: Boolean = false

    init {
        isExpanded = false
    }
}
