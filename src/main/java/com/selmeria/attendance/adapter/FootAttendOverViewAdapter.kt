/*
 * Binds one attendance point per row: a time span from appPointTimeList, location text and a label
 * for the attendance mode code. Mode "4" shows the address and remark with no icon. Other modes
 * blank the location line and move the address into the description behind a location icon.
 */
package com.selmeria.attendance.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.FootPoint
import com.selmeria.attendance.R
import com.selmeria.utils.DateHelper

class FootAttendOverViewAdapter : BaseQuickAdapter<FootPoint, BaseViewHolder>(R.layout.item_foot_attend_overview) {
    override fun convert(helper: BaseViewHolder, item: FootPoint) {
        // One time shows as a single HH:mm; two or more show first ~ last, so entries ending in
        // 08:30, 12:00 and 17:45 give "08:30 ~ 17:45". A null or empty list leaves tv_time as it
        // was.
        item.appPointTimeList.let {
            if (it != null && it.size > 0) {
                if (it.size == 1) {
                    helper.setText(R.id.tv_time, DateHelper.formatDate(it[0], "yyyy-MM-dd HH:mm", "HH:mm"))
                } else {
                    helper.setText(R.id.tv_time, "${DateHelper.formatDate(it.first(), "yyyy-MM-dd HH:mm", "HH:mm")} ~ ${DateHelper.formatDate(it.last(), "yyyy-MM-dd HH:mm", "HH:mm")}")
                }
            }
        }
        var tvLocationDesc = helper.getView<TextView>(R.id.tv_location_desc)
        if (item.attendModelId == "4") {
            helper.setText(R.id.tv_location, item.address)
            helper.setText(R.id.tv_location_desc, item.remark)
            // Clears the icon that a row bound earlier with another mode may have set.
            tvLocationDesc.setCompoundDrawables(null, null, null, null)
        } else {
            helper.setText(R.id.tv_location, "")
            helper.setText(R.id.tv_location_desc, "  " + item.address)
            // setCompoundDrawables draws using the bounds already on the drawable, so fixed bounds
            // are set first; a drawable with empty bounds would draw nothing.
            val location_desc =
                context.resources.getDrawable(R.drawable.ic_attendance_location)
            location_desc.setBounds(
                0,
                0,
                32,
                37
            )
            tvLocationDesc.setCompoundDrawables(location_desc, null, null, null)
        }
        // A code outside "1" to "4" leaves tv_attend_mode unchanged.
        when (item.attendModelId) {
            "1" -> {
                helper.setText(R.id.tv_attend_mode, "打卡")
            }
            "2" -> {
                helper.setText(R.id.tv_attend_mode, "断点")
            }
            "3" -> {
                helper.setText(R.id.tv_attend_mode, "外勤")
            }
            "4" -> {
                helper.setText(R.id.tv_attend_mode, "自由")
            }
        }
    }
}
