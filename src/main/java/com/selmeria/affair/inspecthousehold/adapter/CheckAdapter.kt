/*
 * Binds one Check row: direction, issue names, note, and a three-column grid of its attachments
 * drawn by CheckImageAdapter. CheckGroupAdapter creates this adapter for each group's check list.
 */
package com.selmeria.affair.inspecthousehold.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.StringSplitUtils
import com.selmeria.affair.inspecthousehold.model.Check

class CheckAdapter :
    BaseQuickAdapter<Check, BaseViewHolder>(R.layout.affair_item_check_desc) {
    override fun convert(holder: BaseViewHolder, item: Check) {
        holder.setText(R.id.tv_direction,item.directionName)
        // issueName goes through StringSplitUtils.getStringFrom with the "、" separator before it
        // is shown.
        holder.setText(R.id.tv_issue_name, StringSplitUtils.getStringFrom(item.issueName,"、"))
        holder.setText(R.id.tv_note, item.note)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        // A new grid layout manager and CheckImageAdapter are set on every bind, so a recycled row
        // shows only this item's attachments.
        recyclerView.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        recyclerView.adapter = CheckImageAdapter().apply {
            setList(item.attachment)
        }
    }
}
