/*
 * Lists leave dates, each with a checkbox that shows checked when any schedule of that date is
 * checked. A user toggle sets all of that date's schedules at once. Tapping the date opens
 * LeaveTimeSelectUtils and replaces the schedules with the picked ones. Both paths call
 * listener.checkChange so the owner can recompute from the shared items.
 */
package com.selmeria.affair.askleave.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.askleave.widget.LeaveTimeSelectUtils
import com.selmeria.affair.entity.LeaveDateScheduleDTO
import com.selmeria.affair.entity.Schedule
import com.selmeria.utils.ViewUtils

/**
 * 请假/外出 时间选择
 */
class LeaveScheduleAdapter(val listener: OnCheckChangeListener) : BaseQuickAdapter<LeaveDateScheduleDTO, BaseViewHolder>(R.layout.item_leave_schedule) {
    override fun convert(holder: BaseViewHolder, item: LeaveDateScheduleDTO) {
        val checkBox: CheckBox = holder.getView(R.id.cb_box)
        holder.setText(R.id.tv_content,item.attendDate)
        checkBox.isChecked = isItemChecked(item.scheduleList)

        checkBox.setOnCheckedChangeListener { button, b ->
            if (!button.isPressed) return@setOnCheckedChangeListener
            item.scheduleList.forEach {
                it.checked = b
            }
            listener.checkChange()

        }

        holder.getView<TextView>(R.id.tv_content).setOnClickListener {
            // Repeated quick taps are dropped so the picker does not open twice.
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }

            LeaveTimeSelectUtils.selectLeaveTime(context,item.scheduleList,item.attendDate,object : LeaveTimeSelectUtils.SelectCallbackSchedule{
                override fun callback(selectList: MutableList<Schedule>) {
                    item.scheduleList = selectList
                    // A full rebind refreshes this row's checkbox from the new list before the
                    // owner is told.
                    notifyDataSetChanged()
                    listener.checkChange()
                }
            })
        }

    }


    /**
     * Returns on the first checked schedule, so [false, true] gives true, while an empty list
     * gives false.
     */
    private fun isItemChecked(scheduleList: MutableList<Schedule>) : Boolean {
        scheduleList.forEach {
            if (it.checked) {
                return true
            }
        }
        return false
    }

    interface OnCheckChangeListener{
        fun checkChange()
    }
}
