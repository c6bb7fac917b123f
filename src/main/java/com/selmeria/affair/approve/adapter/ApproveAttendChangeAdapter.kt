/*
 * Binds AttendChangeSheet rows in a multi-type RecyclerView list, where the item type picks the
 * layout registered in init. Types 1 and 3 both show a ChangeSchedule and differ only in their
 * background drawable. Type 4 shows a remark string. Type 2 gets its own layout, but convert binds
 * nothing for it. renderData fills a schedule row with its date and weekday, mode label, time
 * range with planned duration, and start location.
 */
package com.selmeria.affair.approve.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.AttendChangeSheet
import com.selmeria.affair.entity.ChangeSchedule
import com.selmeria.common.view.DateUtil

class ApproveAttendChangeAdapter : BaseMultiItemQuickAdapter<AttendChangeSheet, BaseViewHolder>() {
    /**
     * The ids given here must match the type values on the items, or the adapter cannot choose a
     * layout.
     */
    init {
        addItemType(1, R.layout.item_attend_change)
        addItemType(2, R.layout.item_attend_change_tip)
        addItemType(3, R.layout.item_attend_change)
        addItemType(4, R.layout.item_attend_change_remark)
    }

    override fun convert(holder: BaseViewHolder, item: AttendChangeSheet) {
        when (item.type) {
            1 -> {
                // Only a ChangeSchedule payload is bound; any other data leaves the row's views
                // unset.
                if (item.data is ChangeSchedule) {
                    holder.getView<LinearLayout>(R.id.layout)
                        .setBackground(context.getDrawable(R.drawable.white_round_rect_shape_8))
                    renderData(item.data as ChangeSchedule, holder)
                }
            }
            3 -> {
                if (item.data is ChangeSchedule) {
                    holder.getView<LinearLayout>(R.id.layout)
                        .setBackground(context.getDrawable(R.drawable.blue_round_rect_shape))
                    renderData(item.data as ChangeSchedule, holder)
                }
            }
            4 -> if (item.data is String) {
                holder.setText(R.id.tv_remark, item.data as String)
            }
        }
    }

    private fun renderData(changeSchedule: ChangeSchedule, helper: BaseViewHolder) {
        helper.setText(R.id.tv_time, "排班日期：" + changeSchedule.attendDate +" "+ DateUtil.dateToWeek(changeSchedule.attendDate))
        // Mode ids 1 to 4 each map to a label, and any other id sets no text on tv_type.
        when (changeSchedule.attendModelId) {
            1 -> helper.setText(R.id.tv_type, "打卡模式")
            2 -> helper.setText(R.id.tv_type, "断点模式")
            3 -> helper.setText(R.id.tv_type, "外勤模式")
            4 -> helper.setText(R.id.tv_type, "自由模式")
        }
        // For example, startTime "09:00" and endTime "18:00" give "09:00-18:00 " followed by
        // DateUtil.formatTime(planMinute).
        helper.setText(R.id.tv_attend_time, changeSchedule.startTime +"-"+ changeSchedule.endTime+ " " + DateUtil.formatTime(changeSchedule.planMinute))
        helper.setText(R.id.tv_address, changeSchedule.startLocationName)
    }
}
