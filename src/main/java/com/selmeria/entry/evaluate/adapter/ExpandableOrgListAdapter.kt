/*
 * Shows the organisation picker as an expandable node list. OrgDeptTree nodes map to type 1, Dept
 * nodes to 2 and DeptUserResult nodes to 3. Each type is drawn by the provider constructed with
 * that number. Org rows and search rows share the item_expandable_org layout, and department rows
 * use item_expandable_org_dept.
 */
package com.selmeria.entry.evaluate.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.selmeria.entry.entity.Dept
import com.selmeria.entry.entity.DeptUserResult
import com.selmeria.entry.entity.OrgDeptTree
import com.selmeria.entry.evaluate.adapter.provider.DeptNodeProvider
import com.selmeria.entry.evaluate.adapter.provider.OrgDeptNodeProvider
import com.selmeria.entry.evaluate.adapter.provider.SearchProvider
import com.selmeria.entry.gwy.R

class ExpandableOrgListAdapter : BaseNodeAdapter() {
    init {
        addNodeProvider(OrgDeptNodeProvider(1, R.layout.item_expandable_org))
        addNodeProvider(DeptNodeProvider(2, R.layout.item_expandable_org_dept))
        addNodeProvider(SearchProvider(3, R.layout.item_expandable_org))
    }
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when(node){
            is OrgDeptTree -> 1
            is Dept -> 2
            is DeptUserResult -> 3
            else -> -1
        }
    }
}
