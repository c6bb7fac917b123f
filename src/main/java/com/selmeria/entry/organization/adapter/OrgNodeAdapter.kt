/*
 * Shows a tree of organization nodes by sending every OrgTreeNode to the single OrgNodeProvider.
 */
package com.selmeria.entry.organization.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.selmeria.entry.organization.bean.OrgTreeNode

class OrgNodeAdapter:BaseNodeAdapter(){
    init {
        addNodeProvider(OrgNodeProvider())
    }
    /**
     * Type 1 must match OrgNodeProvider.itemViewType. Any other node gets -1, which has no
     * provider.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return if (data[position] is OrgTreeNode) {
            1
        } else {
            -1
        }
    }
}
