/*
 * Binds each schedule entry to a row that shows its type, time and start location, with a
 * checkbox. When the user taps the checkbox, the new state is written back into the item and a
 * NotifyEvent is posted on the default EventBus so that listeners can react.
 */
package com.syderen.attendance.adapter

import android.text.TextUtils
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.CancelScheduleApplyBean
import com.syderen.newtask.bean.NotifyEvent
import com.selmeria.attendance.R
import org.greenrobot.eventbus.EventBus

class ScheduleItemAdapter:
    BaseQuickAdapter<CancelScheduleApplyBean.ScheduleListBean, BaseViewHolder>(R.layout.item_cancel_attend_schedule, null) {
    override fun convert(holder: BaseViewHolder, item: CancelScheduleApplyBean.ScheduleListBean) {
        holder.setText(R.id.tv_schedule_type_new, item.showTypeText)
            .setText(R.id.tv_schedule_time, item.showScheduleTime)
            .setText(R.id.tv_start_address, item.startLocationName)
        // Hides the whole start-address block when the location name is null or empty.
        holder.setGone(R.id.ll_start_address, TextUtils.isEmpty(item?.startLocationName))
        holder.getView<CheckBox>(R.id.checkbox).apply {
            this.isChecked = item.isChecked
            // The isPressed guard means only real taps are handled. Setting isChecked in code on a
            // recycled row, while the old listener is still attached, does not change that row's
            // previous item or post an event.
            this.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    item.isChecked = isChecked
                    EventBus.getDefault().post(NotifyEvent())
                }
            }
        }

    }
}
