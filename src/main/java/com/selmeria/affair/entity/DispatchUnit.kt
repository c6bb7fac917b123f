/*
 * Tree node for a node-based list adapter; childNode is the child list that BaseNode itself reads.
 */
package com.selmeria.affair.entity

import android.text.TextUtils
import com.chad.library.adapter.base.entity.node.BaseNode

data class DispatchUnit(
    val children: List<DispatchUnit>,
    val code: String,
    val name: String,
    override val childNode: MutableList<BaseNode>
) : BaseNode() {

    /**
     * Equality ignores both child lists, so only code and name decide a match.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is DispatchUnit) {
            TextUtils.equals(code, other.code).and(TextUtils.equals(other.name, name))
        } else false
    }

    /**
     * Hashing on code alone stays consistent with equals, because equal units always share a code.
     */
    override fun hashCode(): Int {
        return code.hashCode()
    }
}
