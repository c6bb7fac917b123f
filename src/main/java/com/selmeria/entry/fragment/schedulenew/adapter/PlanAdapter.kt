/*
 * Binds DailyDTO entries to timeline rows, and the type of each entry picks both the tag text and
 * which time is shown.
 */
package com.selmeria.entry.fragment.schedulenew.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.fragment.model.DailyDTO
import com.selmeria.entry.gwy.R

class PlanAdapter :
    BaseQuickAdapter<DailyDTO, BaseViewHolder>(
        R.layout.item_schedule_plan
    ) {

    override fun convert(holder: BaseViewHolder, item: DailyDTO) {
        // Type 2 shows endTime. Type 1 and every other type show startTime.
        when (item.type) {
            1 -> {
                holder.setText(R.id.tv_tag, "会议")
                    .setText(R.id.tv_content, item.name)
                    .setText(R.id.tv_time, item.startTime.toString())
            }
            2 -> {
                holder.setText(R.id.tv_tag, "任务")
                    .setText(R.id.tv_content, item.name)
                    .setText(R.id.tv_time, item.endTime.toString())

            }
            else -> {
                holder.setText(R.id.tv_tag, "日程")
                    .setText(R.id.tv_content, item.name)
                    .setText(R.id.tv_time, item.startTime.toString())
            }
        }

        // The connector above is hidden on the first row and the one below on the last. With three
        // items, row 0 shows only its bottom connector and row 2 only its top one; a single item
        // shows neither.
        holder.setVisible(R.id.view_top, holder.absoluteAdapterPosition != 0)
        holder.setVisible(
            R.id.view_bottom,
            holder.absoluteAdapterPosition != data.size - 1
        )

    }


}
