/*
 * Binds each daily schedule to a row that shows the date and then one line per attendance
 * schedule. Each line shows the start and end times followed by the planned minutes formatted by
 * DateHelper. The per-row container is emptied and refilled on every bind.
 */
package com.selmeria.affair.askleave.adapter

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.DailyScheduleSimpleOutPutDTO
import com.selmeria.utils.DateHelper

/**
 * 上下班时间的adapter
 */
class AttendInfoAdapter :
    BaseQuickAdapter<DailyScheduleSimpleOutPutDTO, BaseViewHolder>(R.layout.affair_item_attend_info) {
    override fun convert(holder: BaseViewHolder, item: DailyScheduleSimpleOutPutDTO) {
        holder.setText(R.id.tv_date, item.date)
        val layoutLinear: LinearLayout = holder.getView(R.id.layout_linear)
        // Holders are recycled, so without this clear a reused row would keep the lines of an
        // earlier date and append new ones after them.
        layoutLinear.removeAllViews()

        item.attendSchedules.forEach {
            // Inflating with a null parent means the root layout params of the item XML are
            // ignored, and addView applies default params instead.
            val view = LayoutInflater.from(context).inflate(R.layout.item_affair_attend_info,null)
            view.findViewById<TextView>(R.id.tv_attend_info).text =
                "${it.startTime}-${it.endTime}  ${DateHelper.getMinterToHour(it.planMinute)}"

             layoutLinear.addView(view)
        }
    }
}
