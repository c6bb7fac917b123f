/*
 * Binds one attendance point per row: its time span, location, mode label and an expandable nested
 * FootAttendOverViewSecondStepAdapter listing the point's single times. Expanded state is kept on
 * the FootPoint's isOpen field, so it survives rebinding. The arrow click flips that field and the
 * views directly. isOutRange colors the time here and is passed down so the nested timeline can
 * color itself.
 */
package com.selmeria.attendance.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.FootPoint
import com.selmeria.attendance.R
import com.selmeria.utils.DateHelper

/**
 * 功能：考勤上班 数据adapter
 **/

class FootAttendOverViewNewAdapter(list: MutableList<FootPoint>?) :

    BaseQuickAdapter<FootPoint, BaseViewHolder>(R.layout.item_foot_attend_overview_new, list) {
    override fun convert (helper: BaseViewHolder, item: FootPoint) {
        var tvTime = helper.getView<TextView>(R.id.tv_time)
        item.appPointTimeList.let {
            if (it != null && it.size > 0) {
                if (it.size == 1) {
                    tvTime.text= (DateHelper.formatDate(it[0], "yyyy-MM-dd HH:mm", "HH:mm"))
                } else {
                    // Two or more times show as first ~ last; a null or empty list leaves tvTime
                    // unchanged.
                    tvTime.text=( "${DateHelper.formatDate(it[0], "yyyy-MM-dd HH:mm", "HH:mm")} ~ ${DateHelper.formatDate(it[it.size - 1], "yyyy-MM-dd HH:mm", "HH:mm")}")
                }
            }
        }
        //二级列表
        val rvSecondList = helper.getView<RecyclerView>(R.id.rv_second_list)
        // The nested list shows this point's times last first, and is empty for a null list.
        rvSecondList.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        // Reversed copy, so rebinding does not flip the item's own list
        rvSecondList.adapter = (FootAttendOverViewSecondStepAdapter(item.appPointTimeList?.reversed()?.toMutableList(), item.address, item.isOutRange))
        // Only mode "4" shows the remark; every other mode hides it and clears its text.
        var tvRemark = helper.getView<TextView>(R.id.tv_remark)
        if (!TextUtils.equals("4", item.attendModelId)) {
            helper.setText(R.id.tv_location, item.address)
            tvRemark.visibility = (View.GONE)
            tvRemark.text=("")

            // Sets a default label before the when below. A code outside "1" to "4", such as "5",
            // therefore still shows "断点" and does not keep a stale label.
            helper.setText(R.id.tv_break_point,"断点")
        } else {
            helper.setText(R.id.tv_location, item.address)
            tvRemark.visibility = (View.VISIBLE)
            tvRemark.text = (item.remark)
            helper.setText(R.id.tv_break_point,"自由")
        }
        // Codes "1" to "4" overwrite the default set above with their own label.
        when (item.attendModelId) {
            "1" -> {
                helper.setText(R.id.tv_break_point,"打卡")
            }

            "2" -> {
                helper.setText(R.id.tv_break_point,"断点")

            }

            "3" -> {
                helper.setText(R.id.tv_break_point,"外勤")

            }

            "4" -> {
                helper.setText(R.id.tv_break_point,"自由")

            }
        }


        var ivDown = helper.getView<ImageView>(R.id.iv_arrow_down);
        // Arrow and list visibility are restored from item.isOpen on each bind, so a reused holder
        // shows this item's state and not the last one's.
        ivDown.setImageResource(if (item.isOpen) R.drawable.icon_arrow_up else R.drawable.icon_arrow_down)
        rvSecondList.visibility = if (item.isOpen) View.VISIBLE else View.GONE
        // The click updates the entity and both views together without notifying the adapter. The
        // next bind then reads the same isOpen value back.
        ivDown.setOnClickListener {
            if (item.isOpen){
                item.isOpen = false
                ivDown.setImageResource(R.drawable.icon_arrow_down)
                rvSecondList.visibility = View.GONE
            }else{
                item.isOpen = true
                ivDown.setImageResource(R.drawable.icon_arrow_up)
                rvSecondList.visibility = View.VISIBLE

            }
        }
        // Both branches set a color, so a row that was out of range does not pass its color on
        // when rebound.
        if (item.isOutRange){
            helper.setTextColor(R.id.tv_time,Color.parseColor("#F53F3F"))
        }else{
            helper.setTextColor(R.id.tv_time,Color.parseColor("#ff333333"))
        }

    }
}
