/*
 * Shows one day per row, with a checkbox for the whole day and a collapsible nested list of that
 * day's schedules driven by ScheduleItemAdapter. The day checkbox is checked only when every
 * schedule is checked. A user tap sets all schedules to the new state and posts a NotifyEvent on
 * the default EventBus. Whether a day is expanded is stored in the bean's isExpand, so the state
 * survives recycling.
 */
package com.syderen.attendance.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.CancelScheduleApplyBean
import com.syderen.newtask.bean.NotifyEvent
import com.selmeria.attendance.R
import com.selmeria.common.view.DateUtil
import org.greenrobot.eventbus.EventBus

class CancelScheduleAdapter : BaseQuickAdapter<CancelScheduleApplyBean, BaseViewHolder>(R.layout.item_cancel_day_attend_schedule) {
    override fun convert(holder: BaseViewHolder, item: CancelScheduleApplyBean) {
        val iv_arrow = holder.getView<ImageView>(R.id.iv_arrow)
        val checkbox = holder.getView<CheckBox>(R.id.checkbox)
        // 设置复选框的文本和选中状态
        checkbox.text = "${item.attendDate} ${DateUtil.dateToWeek(item.attendDate)}"
        // An empty schedule list counts as all checked, because isAllCheck returns true when no
        // entry is unchecked.
        checkbox.isChecked = isAllCheck(item.scheduleList)
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            val scheduleList = item.scheduleList
            setAllChecked(scheduleList, isChecked)
            EventBus.getDefault().post(NotifyEvent())
        }

        val recyclerView = holder.getView<RecyclerView>(R.id.rv_list)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // A fresh nested adapter is built on every bind and given the item's scheduleList.
        val itemAdapter = ScheduleItemAdapter()
        itemAdapter.setNewInstance(item.scheduleList)
        recyclerView.adapter = itemAdapter

        if (item.isExpand) {
            recyclerView.visibility = View.VISIBLE
            iv_arrow.setImageResource(R.drawable.ic_arrow_right)
        } else {
            recyclerView.visibility = View.GONE
            iv_arrow.setImageResource(R.drawable.ic_arrow_down)
        }
        iv_arrow.setOnClickListener {
            // Tapping the arrow flips the bean flag and updates the views directly, without
            // notifying the adapter.
            item.isExpand = !item.isExpand
            if (item.isExpand) {
                recyclerView.visibility = View.VISIBLE
                iv_arrow.setImageResource(R.drawable.ic_arrow_right)
            } else {
                recyclerView.visibility = View.GONE
                iv_arrow.setImageResource(R.drawable.ic_arrow_down)
            }
        }

    }
    private fun setAllChecked(scheduleList: List<CancelScheduleApplyBean.ScheduleListBean>, isChecked: Boolean) {
        scheduleList.forEach {
            it.isChecked = isChecked
        }
    }

    private fun isAllCheck(scheduleList: List<CancelScheduleApplyBean.ScheduleListBean>): Boolean {
        scheduleList.forEach {
            if (!it.isChecked) {
                return false
            }
        }
        return true
    }
}
