/*
 * Renders the header row of an evaluation history list, showing whose history it is as
 * "userName-postName" for EvaluateHistory nodes.
 */
package com.selmeria.entry.evaluate.adapter.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.common.R
import com.selmeria.entry.entity.EvaluateHistory

class EvaluateHeadProvider: BaseNodeProvider() {

    /**
     * View type 1 must differ from the 2 returned by EvaluateHistoryProvider so the adapter routes
     * header and record nodes to separate providers.
     */
    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return com.selmeria.entry.gwy.R.layout.item_evaluate_head
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        when(item){
            is EvaluateHistory->{
                helper.setText(R.id.tv_post,"${item.userName}-${item.postName}")
            }
        }
    }

}
