/*
 * Holds one organization's departments as an expandable node for a node-tree list adapter.
 */
package com.selmeria.entry.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class OrgDeptTree(
    val deptList: List<Dept>,
    val orgId: String,
    val orgName: String,
    override var childNode: MutableList<BaseNode>?,
) : BaseExpandNode()
