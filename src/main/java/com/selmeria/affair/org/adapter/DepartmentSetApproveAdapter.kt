/*
 * Binds a flat list of approval records, one row per item with no nested children. The checkbox
 * reads and writes item.checked, with the listener detached before the state is set so recycled
 * rows don't update their previous item. The status label is styled by status code, and the sender
 * and createdTime are shown as text.
 */
package com.selmeria.affair.org.adapter

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.DepartmentSetApproveDetailVO

/**
 * Passing null as the data list starts the adapter empty, so records are supplied later.
 */
class DepartmentSetApproveAdapter : BaseQuickAdapter<DepartmentSetApproveDetailVO, BaseViewHolder>(R.layout.affair_item_department_set_approve, null) {

    override fun convert(holder: BaseViewHolder, item: DepartmentSetApproveDetailVO) {
        val checkbox = holder.getView<CheckBox>(R.id.checkbox)
        checkbox.setOnCheckedChangeListener(null)
        checkbox.isChecked = item.checked
        // The selection lives on the item, so it persists when the row is rebound.
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            item.checked = isChecked
        }
        holder.setText(R.id.tv_title, item.submitDepartmentName)
        val tvTagStatus = holder.getView<TextView>(R.id.tv_tag_status)
        val tvLauncher = holder.getView<TextView>(R.id.tv_launcher)
        val tvLauncherTime = holder.getView<TextView>(R.id.tv_launcher_time)
        // Resetting to VISIBLE is required because this holder may have been hidden by an earlier
        // item with an unknown status.
        tvTagStatus.visibility = View.VISIBLE
        when (item.status) {
            1 -> {
                tvTagStatus.text = "增"
                tvTagStatus.setTextColor(Color.parseColor("#00B42A"))
                tvTagStatus.setBackgroundResource(R.drawable.shape_green_stroke_00b42a)
            }
            2 -> {
                tvTagStatus.text = "改"
                tvTagStatus.setTextColor(Color.parseColor("#FF7D00"))
                tvTagStatus.setBackgroundResource(R.drawable.shape_orange_stroke_ff7d00)
            }
            3 -> {
                tvTagStatus.text = "删"
                tvTagStatus.setTextColor(Color.parseColor("#F53F3F"))
                tvTagStatus.setBackgroundResource(R.drawable.shape_red_stroke_f53f3f)
            }
            else -> {
                // INVISIBLE hides the label but keeps its space, so the row's layout doesn't
                // shift.
                tvTagStatus.visibility = View.INVISIBLE
            }
        }
        tvLauncher.text = "发起人 ${item.sendPostName}-${item.sendUserName}"
        // createdTime is shown exactly as stored, with no reformatting.
        tvLauncherTime.text = "发起时间 ${item.createdTime}"
    }
}
