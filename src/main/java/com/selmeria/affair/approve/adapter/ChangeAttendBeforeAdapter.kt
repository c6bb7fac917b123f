/*
 * Binds each schedule row of an attendance-change approval list into item_change_before through
 * BaseQuickAdapter, which calls convert once for each shown row and may hand it a recycled holder.
 * The row shows the time span, the planned minutes and a label. The label is chosen first by the
 * item type and then by the attendance model. The model also decides which of the start address,
 * end address and nested outside-address list stay visible. For the outside mode, the nested
 * RecyclerView is filled with OutsideAddressChangeAdapter on every bind.
 */
package com.selmeria.affair.approve.adapter

import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.adapter.OutsideAddressChangeAdapter
import com.syderen.attendance.bean.AttendChangeApproveScheduleDTO
import com.selmeria.affair.R
import com.selmeria.utils.DateHelper

/**
 * The list passed in becomes BaseQuickAdapter's backing data, and its type allows null.
 */
class ChangeAttendBeforeAdapter(
    list: MutableList<AttendChangeApproveScheduleDTO>?,
) :
    BaseQuickAdapter<AttendChangeApproveScheduleDTO, BaseViewHolder>(
        R.layout.item_change_before,
        list
    ) {
    /**
     * Holders are reused across rows, so every branch below sets the label text, colour and
     * background and the visibility of all three address views, instead of relying on layout
     * defaults.
     */
    override fun convert(holder: BaseViewHolder, item: AttendChangeApproveScheduleDTO) {
        holder.setText(R.id.tv_start_end, item.startTime + "-" + item.endTime)
        holder.setText(R.id.tv_planMinute, DateHelper.getMinterToHourH(item.planMinute))
        val type = item.type
        val tvAttendModel = holder.getView<AppCompatTextView>(R.id.tv_attend_model_id)
        // 类型: 0、1按考勤模式显示, 2休息
        when (type) {
            // Some items match no branch: a type other than 0, 1 or 2, or a model outside 1 to 4
            // under types 0 and 1. Such a row keeps whatever label and visibility the holder last
            // showed.
            0, 1 -> {
                when (item.attendModelId) {
                    // 考勤模式(1打卡模式2断点模式3外勤模式4自由模式)
                    1 -> {
                        tvAttendModel.text = "打卡模式"
                        tvAttendModel.setTextColor(Color.parseColor("#86909C"))
                        tvAttendModel.background =
                            context.getDrawable(R.drawable.bg_tv_type_attend)
                        // setVisible(true) shows the start address, while setGone(true) removes
                        // the end address and the list from layout, so the row collapses to a
                        // single address line.
                        holder.setVisible(R.id.tv_startLocationName, true)
                        holder.setGone(R.id.tv_endLocationName, true)
                        holder.setGone(R.id.recycler_view, true)
                        holder.setText(R.id.tv_startLocationName, item.startLocationName)
                    }
                    2 -> {
                        tvAttendModel.text = "断点模式"
                        tvAttendModel.setTextColor(Color.parseColor("#86909C"))
                        tvAttendModel.background =
                            context.getDrawable(R.drawable.bg_tv_type_attend)
                        holder.setVisible(R.id.tv_startLocationName, true)
                        holder.setGone(R.id.tv_endLocationName, true)
                        holder.setGone(R.id.recycler_view, true)
                        holder.setText(R.id.tv_startLocationName, item.startLocationName)

                    }
                    3 -> {
                        tvAttendModel.text = "外勤模式"
                        tvAttendModel.setTextColor(Color.parseColor("#86909C"))
                        tvAttendModel.background =
                            context.getDrawable(R.drawable.bg_tv_type_attend)

                        holder.setVisible(R.id.tv_startLocationName, true)
                        holder.setVisible(R.id.tv_endLocationName, true)
                        // All three address views are shown for the outside mode, even when its
                        // outside address list turns out to be null or empty.
                        holder.setVisible(R.id.recycler_view, true)
                        val attendApplyScheduleOutsideDTOList =
                            item.attendApplyScheduleOutsideDTOList
                        // A new LinearLayoutManager and child adapter are built on each bind of an
                        // outside-mode row with addresses, so scrolling such rows back into view
                        // creates them again.
                        if (attendApplyScheduleOutsideDTOList != null && !attendApplyScheduleOutsideDTOList.isEmpty()) {
                            val recyclerView =
                                holder.getView<RecyclerView>(R.id.recycler_view)
                            recyclerView.layoutManager =
                                LinearLayoutManager(context)
                            val adapter =
                                OutsideAddressChangeAdapter(attendApplyScheduleOutsideDTOList)
                            recyclerView.adapter = adapter
                        } else {
                            // Clearing the adapter keeps a recycled holder from showing another
                            // row's outside addresses when this item has none.
                            holder.getView<RecyclerView>(R.id.recycler_view).adapter = null
                        }
                        holder.setText(
                            R.id.tv_startLocationName,
                            "起始地址:" + item.startLocationName
                        )
                        holder.setText(R.id.tv_endLocationName, "结束地址:" + item.endLocationName)
                    }
                    4 -> {
                        tvAttendModel.text = "自由模式"
                        tvAttendModel.setTextColor(Color.parseColor("#86909C"))
                        tvAttendModel.background =
                            context.getDrawable(R.drawable.bg_tv_type_attend)
                        // The free mode shows no location at all, so every address view is removed
                        // from layout.
                        holder.setGone(R.id.tv_startLocationName, true)
                        holder.setGone(R.id.tv_endLocationName, true)
                        holder.setGone(R.id.recycler_view, true)
                    }
                }
            }
            // The rest type ignores attendModelId, hides every address view and uses its own
            // colour and the bg_tv_release background instead of the working-mode style.
            2 -> {
                tvAttendModel.text = "休息"
                tvAttendModel.setTextColor(Color.parseColor("#FF7D00"))
                tvAttendModel.background = context.getDrawable(R.drawable.bg_tv_release)
                holder.setGone(R.id.tv_startLocationName, true)
                holder.setGone(R.id.tv_endLocationName, true)
                holder.setGone(R.id.recycler_view, true)
            }
        }
    }
}
