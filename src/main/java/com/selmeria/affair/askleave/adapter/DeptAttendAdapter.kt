/*
 * Renders one row per user as a strip of equal-weight text cells. The first cell holds the user's
 * name, followed by one cell for each entry in dateLeaveTypes. Cells are built in code by
 * getTextView, and the container is cleared on every bind. Entries without a leaveTypeId are drawn
 * in red rather than the default dark text.
 */
package com.selmeria.affair.askleave.adapter

import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.UserAttendance

/**
 * 该部门请假或外出的详情
 */
class DeptAttendAdapter :
    BaseQuickAdapter<UserAttendance, BaseViewHolder>(R.layout.item_dept_attend_view) {
    override fun convert(holder: BaseViewHolder, item: UserAttendance) {
        val layoutLinear: LinearLayout = holder.getView(R.id.layout_linear)
        // The row may be a recycled holder, so earlier cells are removed before the name and leave
        // cells are rebuilt.
        layoutLinear.removeAllViews()
        //姓名
        layoutLinear.addView(getTextView().apply {
            text = item.userName
        })

        item.dateLeaveTypes.forEach {
            layoutLinear.addView(getTextView().apply {
                text = it.leaveTypeName
                // A fresh view is built each time, so only the red case needs setting here and
                // nothing has to be reset for other entries.
                if (it.leaveTypeId.isNullOrEmpty()) {
                    setTextColor(Color.parseColor("#F25C4A"))
                }
            })
        }



    }

    private fun getTextView(): TextView {
        return TextView(context).apply {
            gravity = Gravity.CENTER
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            // Every cell gets weight 1, so the name and each leave cell take equal shares of the
            // container's space.
            params.weight = 1f
            setBackgroundColor(Color.parseColor("#F6F6F6"))
            textSize = 14f
            // Padding values are raw pixels, not dp.
            setPadding(0, 8, 0, 8)
            setTextColor(context.resources.getColor(R.color.color_black_333333))
            layoutParams = params
        }
    }

}
