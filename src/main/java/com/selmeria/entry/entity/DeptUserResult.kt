/*
 * Represents a department user as a node in the adapter library's node tree, with childNode
 * holding its children, and can be serialized.
 */
package com.selmeria.entry.entity

import com.chad.library.adapter.base.entity.node.BaseNode
import java.io.Serializable

data class DeptUserResult(
    val id: String,
    val name: String,
    val phoneId: String,
    val portraitUrl: String,
    val skUserId: String,
    val type: Int,
    override val childNode: MutableList<BaseNode>?,
) : BaseNode(), Serializable
