/*
 * Binds a BlockStatisticalData row to a name, a bar whose width scales with totalMinute, and a
 * total in hours with two decimals.
 */
package com.selmeria.entry.statistical.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.util.ViewUtils
import com.selmeria.entry.entity.BlockStatisticalData
import com.selmeria.entry.gwy.R

class DutyStatisticalAdapter : BaseQuickAdapter<BlockStatisticalData, BaseViewHolder>(R.layout.item_statistical_duty) {
    override fun convert(holder: BaseViewHolder, item: BlockStatisticalData) {
        holder.setText(io.realm.react.R.id.tv_name, item.userName)
        val  view = holder.getView<View>(com.selmeria.affair.R.id.view)
        if (item.totalMinute != 0L){
            view.visibility = View.VISIBLE
            // Integer division truncates to whole hours before scaling: 150 minutes gives 2 × 1.2
            // = 2.4 dp for the bar, while the summary shows 2.50.
            val width = item.totalMinute / 60 * 1.2F
            view.layoutParams.width = ViewUtils.dip2px(context, width)
            // Visibility is set in both branches because row views are recycled.
            holder.setVisible(R.id.tv_summary,true)
            holder.setText(R.id.tv_summary, String.format("%.2f",item.totalMinute/60.0F))
        }else{
            holder.setVisible(R.id.tv_summary,true)
            holder.setText(R.id.tv_summary, "0")
            view.visibility = View.GONE
        }

    }
}
