/*
 * Binds department nodes in a node-tree list and opens the evaluation history screen when one is
 * tapped. The caller supplies the view type and layout, so the adapter can register this provider
 * under any type it assigns. Nodes that are not Dept are left unbound and ignore clicks.
 */
package com.selmeria.entry.evaluate.adapter.provider

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.Dept
import com.selmeria.entry.gwy.R

class DeptNodeProvider constructor(override val itemViewType: Int,
                                   override val layoutId: Int): BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        when(item){
            is Dept->{
                helper.setText(R.id.tv_org_name, "${item.orgName} - ${item.deptName}")
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        when(data){
            is Dept->{
                // The whole Dept object goes under the key "deptId", not a numeric id, alongside a
                // fixed type of 1.
                ARouter.getInstance().build("/joint/attend/evaluateHistory")
                    .withInt("type", 1)
                    .withSerializable("deptId", data)
                    .navigation()
            }
        }
    }

}
