/*
 * Renders one schedule row of the before-change side of an attendance change: a type label,
 * location texts, an optional nested list of outside points, the start–end time and the planned
 * duration. A type of 2 marks a rest row and hides the locations and the nested list. Types 0 and
 * 1 branch on attendModelId, and only model 3 shows both addresses and the nested list, which
 * OutsideAddressNewAdapter fills. The planned minutes are split into hours and minutes and shown
 * as an hours/minutes string, or as an empty string when the total is zero.
 */
package com.syderen.attendance.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.AttendChangeApproveScheduleDTO
import com.selmeria.attendance.R

class AttendBeforeAdapter(data: MutableList<AttendChangeApproveScheduleDTO>?) :
    BaseQuickAdapter<AttendChangeApproveScheduleDTO, BaseViewHolder>(
        R.layout.item_apply_detail_before,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: AttendChangeApproveScheduleDTO) {
        val tv_attend_model_id = holder.getView<AppCompatTextView>(R.id.tv_attend_model_id)
        // Each branch sets visibility explicitly, because holders are recycled between rows of
        // different kinds.
        when (item.type) {
            2 -> {
                tv_attend_model_id.text = "休息"
                holder.setGone(R.id.tv_startLocationName, true)
                holder.setGone(com.sk.weichat.R.id.tv_endLocationName, true)
                holder.setGone(R.id.recycler_view, true)
            }
            0,1 -> {
                // Only attendModelId 1 to 4 set a label. Other values clear the label and hide the
                // location and list views.
                when (item.attendModelId) {
                    1 -> {
                        tv_attend_model_id.text = "打卡"
                        tv_attend_model_id.background =
                            context.getDrawable(R.drawable.bg_tv_type_attend)
                        holder.setVisible(R.id.tv_startLocationName, true)
                        holder.setGone(R.id.tv_endLocationName, true)
                        holder.setGone(R.id.recycler_view, true)
                        holder.setText(R.id.tv_startLocationName, item.startLocationName)
                    }
                    2 -> {
                        tv_attend_model_id.text = "断点"
                        tv_attend_model_id.background =
                            context.getDrawable(R.drawable.bg_tv_type_attend)
                        holder.setVisible(R.id.tv_startLocationName, true)
                        holder.setGone(R.id.tv_endLocationName, true)
                        holder.setGone(R.id.recycler_view, true)
                        holder.setText(R.id.tv_startLocationName, item.startLocationName)
                    }
                    3 -> {
                        tv_attend_model_id.text = "外勤"
                        tv_attend_model_id.background =
                            context.getDrawable(R.drawable.bg_tv_type_attend)
                        holder.setVisible(R.id.tv_startLocationName, true)
                        holder.setVisible(R.id.tv_endLocationName, true)
                        holder.setVisible(R.id.recycler_view, true)
                        // The inner list adapter is attached only when there are outside points.
                        // With none, the recycler view is shown and its previous adapter is cleared.
                        if (item.attendApplyScheduleOutsideDTOList != null
                            && item.attendApplyScheduleOutsideDTOList.isNotEmpty()
                        ) {
                            val recycler_view = holder.getView<RecyclerView>(com.sk.weichat.R.id.recycler_view)
                            recycler_view.layoutManager = LinearLayoutManager(
                                context
                            )
                            // A new layout manager and a new adapter are created on each bind, so
                            // the nested list always shows the current item's outside points.
                            recycler_view.adapter =
                                OutsideAddressNewAdapter(item.attendApplyScheduleOutsideDTOList)
                        } else {
                            holder.getView<RecyclerView>(com.sk.weichat.R.id.recycler_view).adapter = null
                        }
                        // Here the start and end addresses get the "起始地址:" and "结束地址:" prefixes.
                        // Models 1 and 2 show the bare start location name.
                        holder.setText(
                            R.id.tv_startLocationName,
                            "起始地址:" + item.startLocationName
                        )
                        holder.setText(R.id.tv_endLocationName, "结束地址:" + item.endLocationName)
                    }
                    4 -> {
                        tv_attend_model_id.text = "自由"
                        tv_attend_model_id.background =
                            context.getDrawable(R.drawable.bg_tv_type_attend)
                        holder.setGone(R.id.tv_startLocationName, true)
                        holder.setGone(com.sk.weichat.R.id.tv_endLocationName, true)
                        holder.setGone(R.id.recycler_view, true)
                    }
                    else -> {
                        // An unknown model clears the label text, so a recycled row does not keep
                        // an earlier label.
                        tv_attend_model_id.text = ""
                        holder.setGone(R.id.tv_startLocationName, true)
                        holder.setGone(R.id.tv_endLocationName, true)
                        holder.setGone(R.id.recycler_view, true)
                    }
                }
            }
        }

        // The time range is set for every row, whatever its type, as start~end.
        holder.setText(R.id.tv_start_end, "${item.startTime}~${item.endTime}")
        var tempHour: Int //计算小时数
        var tempMinute: Int //计算分钟数
        // Integer division gives the whole hours and the subtraction gives the remainder. For
        // example, planMinute 135 gives 2 hours and 15 minutes, shown as "2小时15分钟".
        tempHour = item.planMinute / 60
        tempMinute = item.planMinute - (tempHour * 60)
        // Zero parts are left out of the text: 45 gives "45分钟", 120 gives "2小时", and 0 gives an
        // empty string.
        if (tempHour == 0) {
            if (tempMinute == 0) {
                holder.setText(R.id.tv_planMinute, "")
            } else {
                holder.setText(R.id.tv_planMinute, tempMinute.toString() + "分钟")
            }
        } else {
            if (tempMinute == 0) {
                holder.setText(R.id.tv_planMinute, tempHour.toString() + "小时")
            } else {
                holder.setText(
                    R.id.tv_planMinute,
                    tempHour.toString() + "小时" + tempMinute.toString() + "分钟"
                )
            }
        }
    }
}
