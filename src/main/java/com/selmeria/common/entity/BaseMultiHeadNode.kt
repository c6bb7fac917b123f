package com.selmeria.common.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * A tree node of the pickers that tells header rows (isHead, e.g. a department) from the rows
 * under them (e.g. its posts); like BaseMultiNode it starts collapsed.
 */
data class BaseMultiHeadNode(
    val level: Int,
    val item: Any,
    val title: String?,
    override val childNode: MutableList<BaseNode>? = null,
    val isSingle: Boolean = false,
    val isHead: Boolean = false
) : BaseExpandNode() {

    /** Whether the row may be picked: the single-choice rows (isSingle). */
    val canSelectNode: Boolean get() = isSingle

    init {
        isExpanded = false
    }
}
