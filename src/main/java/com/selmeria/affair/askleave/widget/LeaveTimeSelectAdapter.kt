/*
 * List adapter for selectable schedule rows. Each row shows a start and end time, and tapping the
 * row toggles the checked flag stored on the Schedule item itself.
 */
package com.selmeria.affair.askleave.widget

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.Schedule
import com.selmeria.utils.ViewUtils

class LeaveTimeSelectAdapter : BaseQuickAdapter<Schedule, BaseViewHolder>(R.layout.item_select_leave_schedule) {
    override fun convert(
        holder: BaseViewHolder,
        item: Schedule
    ) {
        // The text joins the two times with a tilde, e.g. "09:00" and "12:00" become
        // "09:00~12:00".
        holder.setText(R.id.tv_content, item.startTime.plus("~").plus(item.endTime))
        val checkBox = holder.getView<CheckBox>(R.id.check_box)
        checkBox.isChecked = item.checked
        holder.itemView.setOnClickListener {
            if (ViewUtils.isFastClick()){
                return@setOnClickListener
            }
            // The row itself is the click target, not the checkbox. The change is written into the
            // shared Schedule object, so whoever holds the list sees it.
            item.checked = !item.checked
            // Rebinds every row so the checkbox reflects the toggled flag.
            notifyDataSetChanged()
        }
    }

}
