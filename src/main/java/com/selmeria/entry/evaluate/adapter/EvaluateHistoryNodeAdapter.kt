/*
 * Shows evaluation history as a node tree by registering two node providers and mapping each
 * node's class to a view type. EvaluateHistory maps to 1, EvaluateSchedule to 2 and anything else
 * to 0. BaseNodeAdapter picks a provider by the item type it declares, so these numbers have to
 * line up with the providers' types.
 */
package com.selmeria.entry.evaluate.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.selmeria.entry.entity.EvaluateHistory
import com.selmeria.entry.entity.EvaluateSchedule
import com.selmeria.entry.evaluate.adapter.provider.EvaluateHeadProvider
import com.selmeria.entry.evaluate.adapter.provider.EvaluateHistoryProvider

class EvaluateHistoryNodeAdapter : BaseNodeAdapter(){
    init {
        addNodeProvider(EvaluateHeadProvider())
        addNodeProvider(EvaluateHistoryProvider())
    }
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when(node){
            is EvaluateHistory -> 1
            is EvaluateSchedule -> 2
            else -> 0
        }
    }
}
