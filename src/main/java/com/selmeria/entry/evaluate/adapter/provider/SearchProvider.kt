/*
 * Binds search results in a node list and opens the evaluation history screen for a tapped result.
 * A result of type 1 shows only its name, and any other type adds phoneId after a space.
 */
package com.selmeria.entry.evaluate.adapter.provider

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.DeptUserResult
import com.selmeria.entry.gwy.R

class SearchProvider constructor(override val itemViewType: Int,
                                 override val layoutId: Int): BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        when(item){
            is DeptUserResult->{
                helper.setText(R.id.tv_org_name,if(item.type == 1)item.name else "${item.name} ${item.phoneId}")
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        when(data){
            is DeptUserResult->{
                // Unlike DeptNodeProvider, this forwards the result's own type and puts the whole
                // result under the key "data", so one route serves both kinds of result.
                ARouter.getInstance().build("/joint/attend/evaluateHistory")
                    .withInt("type", data.type)
                    .withSerializable("data", data)
                    .navigation()
            }
        }
    }

}
