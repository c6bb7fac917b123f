/*
 * Binds one room type: its name and a vertical nested list of its check-type groups drawn by
 * CheckGroupAdapter. InspectInfoAdapter creates this adapter for each area.
 */
package com.selmeria.affair.inspecthousehold.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.inspecthousehold.model.RoomTypeGroup

class RoomTypeGroupAdapter : BaseQuickAdapter<RoomTypeGroup, BaseViewHolder>(R.layout.affair_item_room_type_group) {
    override fun convert(holder: BaseViewHolder, item: RoomTypeGroup) {
        holder.setText(R.id.tv_room_name, item.name)
        val itemRecyclerView: RecyclerView = holder.getView(R.id.recycler_item_view)
        itemRecyclerView.layoutManager = LinearLayoutManager(context,
            RecyclerView.VERTICAL, false)
        // A new layout manager and adapter on every bind means that rebinding this row rebuilds
        // the whole nested subtree below it.
        itemRecyclerView.adapter = CheckGroupAdapter().apply {
            setList(item.checkTypeListGroup)
        }
    }

}
