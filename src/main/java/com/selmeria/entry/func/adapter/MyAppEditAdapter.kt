/*
 * Shows the user's own applications for editing, each with a delete badge, except the dimmed
 * "app_more_no" entry. onItemMove lets drag handling reorder the backing list in place and animate
 * the move.
 */
package com.selmeria.entry.func.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.common.AppCodeUtils
import com.selmeria.entry.fragment.model.Application
import com.selmeria.entry.gwy.R

import java.util.Collections

/**
 * Description:<增加编辑的效果><br>
 */
class MyAppEditAdapter() :
    BaseQuickAdapter<Application, BaseViewHolder>(R.layout.item_application) {

    override fun convert(holder: BaseViewHolder, item: Application) {
        holder.setText(R.id.tv_application_name, item.applicationName)
            .setImageResource(
                R.id.iv_application_image,
                AppCodeUtils.transAppCodeToImageResource(item.applicationCode)
            )
        //更多应用的那个不需要点击
        if (item.applicationCode == "app_more_no") {
            // The dimmed entry's badge is made INVISIBLE, not GONE, so its space in the layout is
            // kept.
            holder.getView<TextView>(R.id.tv_application_name).alpha = 0.3f
            holder.getView<ImageView>(R.id.iv_add).visibility = View.INVISIBLE
        } else {
            // Both branches set alpha and visibility, so a recycled holder never carries over the
            // other branch's state.
            holder.getView<TextView>(R.id.tv_application_name).alpha = 1f
            holder.setImageResource(R.id.iv_add, R.drawable.ic_dot_delete)
            holder.getView<ImageView>(R.id.iv_add).visibility = View.VISIBLE
        }

    }


    // 用于拖动
    fun onItemMove(fromPosition: Int, toPosition: Int) {
        // The item is moved by swapping neighbours one step at a time, so the items between the
        // two positions each shift by one. For example, moving from 1 to 3 in [a,b,c,d] swaps
        // (1,2) and then (2,3), giving [a,c,d,b].
        if (fromPosition < toPosition) {
            var i = fromPosition
            while (i < toPosition) {
                Collections.swap(this.data, i, i + 1)
                i++
            }
        } else {
            // A move toward the front walks backwards. Moving from 3 to 1 in [a,b,c,d] gives
            // [a,d,b,c].
            var i = fromPosition
            while (i > toPosition) {
                Collections.swap(this.data, i, i - 1)
                i--
            }
        }
        // The backing data is already reordered at this point. A single move notification then
        // lets the RecyclerView animate the row without rebinding the whole list.
        notifyItemMoved(fromPosition, toPosition)
    }
}
