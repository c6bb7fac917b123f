/*
 * Top of a nested list chain. Each area shows a label with its number and its room-type groups,
 * which expand in turn through RoomTypeGroupAdapter, CheckGroupAdapter, CheckAdapter and
 * CheckImageAdapter.
 */
package com.selmeria.affair.inspecthousehold.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.inspecthousehold.model.AreaModel

class InspectInfoAdapter : BaseQuickAdapter<AreaModel, BaseViewHolder>(R.layout.affair_item_inspect_area) {
    override fun convert(holder: BaseViewHolder, item: AreaModel) {
        // Only a type of exactly "gq" gets the 公区 label. Every other value gets 户区, and both are
        // followed by getNum().
        if (item.type == "gq") {
            holder.setText(R.id.tv_name, "公区   ${item.getNum()}")
        } else {
            holder.setText(R.id.tv_name, "户区   ${item.getNum()}")
        }
        val itemRecyclerView: RecyclerView = holder.getView(R.id.recycler_item_view)
        itemRecyclerView.layoutManager = LinearLayoutManager(context,
            RecyclerView.VERTICAL, false)
        itemRecyclerView.adapter = RoomTypeGroupAdapter().apply {
            setList(item.roomTypeGroup)
        }
    }

}
