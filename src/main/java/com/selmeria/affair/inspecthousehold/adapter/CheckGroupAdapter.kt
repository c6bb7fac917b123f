/*
 * Binds one check-type group: its name, its responsible unit and a vertical nested list of its
 * checks drawn by CheckAdapter. RoomTypeGroupAdapter creates this adapter for each room type's
 * groups.
 */
package com.selmeria.affair.inspecthousehold.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.inspecthousehold.model.CheckTypeGroup

class CheckGroupAdapter : BaseQuickAdapter<CheckTypeGroup, BaseViewHolder>(R.layout.affair_item_check_group) {
    override fun convert(holder: BaseViewHolder, item: CheckTypeGroup) {
        holder.setText(R.id.tv_check_name,item.checkName)
        holder.setText(R.id.tv_check_org,item.responsibleUnit)
        val itemRecyclerView: RecyclerView = holder.getView(R.id.recycler_item_view)
        itemRecyclerView.layoutManager = LinearLayoutManager(context,
            RecyclerView.VERTICAL, false)
        // A new CheckAdapter on each bind replaces the list that a recycled row held before.
        itemRecyclerView.adapter = CheckAdapter().apply {
            setList(item.checkList)
        }
    }

}
