/*
 * Binds AttendSummaryModel shifts to rows that show an attendance mode label, a list of location
 * lines, the time span with its planned duration, and a one-letter schedule-type badge. Recycled
 * holders keep views from earlier items, so every bind resets what a previous bind may have
 * changed. Address rows are cleared, and the mode label and the type badge are made visible again
 * before the branches below hide them.
 */
package com.selmeria.entry.fragment.schedulenew.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.fragment.schedule.model.AttendSummaryModel
import com.selmeria.entry.gwy.R
import com.selmeria.utils.DateHelper

class PlanScheduleAdapter :
    BaseQuickAdapter<AttendSummaryModel, BaseViewHolder>(
        R.layout.item_plan_schedule
    ) {


    override fun convert(holder: BaseViewHolder, item: AttendSummaryModel) {

        //考勤模式
        val attendMode = when (item.attendModelId) {
            1 -> "打卡"
            2 -> "断点"
            3 -> "外勤"
            4 -> "自由"
            else -> "其他"
        }
        holder.setText(R.id.tv_schedule_attend_mode, attendMode)

        val layoutAddress: LinearLayout = holder.getView(R.id.layout_address)
        // Address rows are rebuilt on every bind. Without clearing, a recycled holder would keep
        // the previous item's lines.
        layoutAddress.removeAllViews()
        // Restores the label, which the else branch below may have hidden for an earlier item.
        holder.setVisible(R.id.tv_schedule_attend_mode, true)
        when (item.attendModelId) {
            // Modes 1 and 2 add one line: the start location name with the valid range in meters.
            1, 2 -> {
                val attendLayout = LayoutInflater.from(this.context)
                    .inflate(R.layout.item_location_address, null)
                val attendTv = attendLayout.findViewById<TextView>(R.id.tv_location)
                attendTv.text =
                    "${item.startLocationName}(${item.validRange}米)"
                layoutAddress.addView(attendLayout)

            }
            // Mode 3 adds the start, then the end, then each middle point in list order. With two
            // middle points the layout holds four lines, and the middle points appear after the
            // end. Every line uses the item's validRange, and middle points are numbered from 1.
            3 -> {
                val startLayout = LayoutInflater.from(this.context)
                    .inflate(R.layout.item_location_address, null)
                startLayout.findViewById<TextView>(R.id.tv_location).text =
                    "起点：${item.startLocationName}(${item.validRange}米)"
                layoutAddress.addView(startLayout)

                val endLayout =
                    LayoutInflater.from(this.context)
                        .inflate(R.layout.item_location_address, null)
                endLayout.findViewById<TextView>(R.id.tv_location).text =
                    "终点：${item.endLocationName}(${item.validRange}米)"
                layoutAddress.addView(endLayout)
                val attendApplyScheduleOutsideDTOList = item.attendApplyScheduleOutsideDTOList
                attendApplyScheduleOutsideDTOList?.let {
                    if (it.isNotEmpty()) {
                        it.forEachIndexed { index, bean ->
                            val layout =
                                LayoutInflater.from(this.context)
                                    .inflate(R.layout.item_location_address, null)
                            layout.findViewById<TextView>(R.id.tv_location).text =
                                "中间点${index + 1}：${bean.startLocationName}(${item.validRange}米)"
                            layoutAddress.addView(layout)
                        }
                    }
                }
            }
            // Mode 4 keeps its label but adds no address lines.
            4 -> {//自由
            }
            else -> {
                // Unknown modes hide the label completely, even though a text was set on it above.
                holder.setGone(R.id.tv_schedule_attend_mode, true)
            }
        }
        // DateHelper formats planMinute for the text in parentheses after the start~end range.
        holder.setText(R.id.tv_time, item.startTime + "~" + item.endTime + "(${DateHelper.getMinterToHourH(item.planMinute)})")


        val tvType = holder.getView<TextView>(R.id.tv_schedule_type)
        // This reset is needed because the else branch makes the badge INVISIBLE, which keeps its
        // space rather than removing it.
        tvType.visibility = View.VISIBLE
        when (item.scheduleType) {
            1 -> {
                tvType.text = "排"
                tvType.setBackgroundResource(
                    R.drawable.drawable_circle_23c343
                )
            }
            2 -> {
                holder.setText(R.id.tv_schedule_type, "加")
                tvType.setBackgroundResource(
                    R.drawable.drawable_circle_f53f3f
                )
            }
            3 -> {
                holder.setText(R.id.tv_schedule_type, "派")
                tvType.setBackgroundResource(
                    R.drawable.drawable_circle_6698ff
                )
            }
            // Types 10 and 1003 show the same letter as type 2 but with a different background.
            10, 1003 -> {
                holder.setText(R.id.tv_schedule_type, "加")
                tvType.setBackgroundResource(
                    R.drawable.drawable_circle_49bde2
                )
            }
            else -> {
                tvType.visibility = View.INVISIBLE
            }

        }
    }


}
