/*
 * Draws a vertical timeline of time strings for one attendance point. Each row shows an HH:mm
 * time, a dot, and connector lines above and below that are hidden at the ends. The address and
 * out-of-range flag come from the constructor and apply to every row. Out-of-range rows hide the
 * address and break label and use the alternate dot and line color.
 */
package com.selmeria.attendance.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.attendance.R
import com.selmeria.utils.DateHelper

/**
 * 功能：考勤上班 数据adapter
 **/

class FootAttendOverViewSecondStepAdapter(list: MutableList<String>?,address: String?,outRange:Boolean) :

    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_foot_attend_overview_second, list) {
    /**
     * Kept for all rows; the parent adapter passes the FootPoint's address and isOutRange.
     */
    private val ddress = address
    private val outrange = outRange
    override fun convert(helper: BaseViewHolder, item: String) {
        if (item != null) {
            // Each entry is converted from the "yyyy-MM-dd HH:mm" pattern to "HH:mm".
            helper.setText(R.id.tv_time,DateHelper.formatDate(item, "yyyy-MM-dd HH:mm", "HH:mm"))
        }
        val line1 = helper.getView<View>(R.id.line_1)
        val line2 = helper.getView<View>(R.id.line_2)
        val tv_sequence = helper.getView<ImageView>(R.id.tv_sequence)
            // The first row hides the upper line and the last row hides the lower one. With three
            // rows, row 0 lacks line1, row 2 lacks line2 and row 1 shows both. A single row hides
            // both, leaving only the dot.
            if (helper.layoutPosition == 0) {
                line1.setVisibility(View.INVISIBLE)
            } else {
                line1.setVisibility(View.VISIBLE)
            }
            //根据位置隐藏第一个线和最后一个线
            if (helper.layoutPosition == data.size - 1) {
                line2.setVisibility(View.INVISIBLE)
            } else {
                line2.setVisibility(View.VISIBLE)
            }
        var tvAddress = helper.getView<TextView>(R.id.tv_address)
        var tvBreak = helper.getView<TextView>(R.id.tv_break_point)
        // The address is made INVISIBLE, so its space stays in the layout, while the break label
        // is GONE and takes no space.
        if (outrange){
            tvAddress.visibility  = View.INVISIBLE
            tv_sequence.setBackgroundResource(R.drawable.iv_red_point)
            line1.setBackgroundColor(Color.parseColor("#F53F3F"))
            line2.setBackgroundColor(Color.parseColor("#F53F3F"))
            helper.setTextColor(R.id.tv_time,Color.parseColor("#F53F3F"))
            tvBreak.visibility  = View.GONE
        }else{
            tvAddress.visibility  = View.VISIBLE
            tvAddress.text =ddress
            tv_sequence.setBackgroundResource(R.drawable.iv_blue_point)
            line1.setBackgroundColor(Color.parseColor("#4B83F7"))
            line2.setBackgroundColor(Color.parseColor("#4B83F7"))
            helper.setTextColor(R.id.tv_time,Color.parseColor("#ff333333"))
            tvBreak.visibility  = View.VISIBLE
        }
    }


}
