/*
 * Lists the middle points of one schedule being changed, each titled by its position and showing
 * its address. A delete icon removes a point, but the icon is hidden while only one point remains.
 * Tapping an address posts EventPositionUpdate with the schedule index pos and the row position.
 * It then opens the map screen through ARouter, expecting a result under
 * ChangeAttendActivity.LOCATION_MIDDLE_POINT.
 */
package com.syderen.attendance.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.activity.ChangeAttendActivity
import com.syderen.attendance.bean.AttendApplyScheduleOutsideDTO
import com.syderen.attendance.bean.EventPositionUpdate
import com.selmeria.attendance.R
import com.selmeria.utils.ViewUtils
import org.greenrobot.eventbus.EventBus

class MiddlePointAdapter(val mContext: Activity,val pos: Int) :
    BaseQuickAdapter<AttendApplyScheduleOutsideDTO, BaseViewHolder>(R.layout.item_schedule_change_after_middle_point) {

    override fun convert(holder: BaseViewHolder, item: AttendApplyScheduleOutsideDTO) {
       // Titles are numbered from one, so the row at position 0 reads "中间点1".
       holder.setText(R.id.tv_title,"中间点" + (holder.absoluteAdapterPosition + 1))
           .setText(R.id.tv_address, item.startLocationName)
        holder.setVisible(R.id.iv_delete_address, data.size != 1)
        holder.getView<View>(R.id.iv_delete_address).setOnClickListener {
            data.remove(item)
            // A full refresh is needed because removing one point renumbers every later title and
            // can change whether the remaining delete icons are visible.
            notifyDataSetChanged()
        }

        holder.getView<TextView>(R.id.tv_address).setOnClickListener {
            // Rapid repeated taps are ignored, so the map screen is not opened twice.
            val fastClick = ViewUtils.isFastClick()
            if (fastClick) return@setOnClickListener
            EventBus.getDefault().post(EventPositionUpdate(pos,holder.absoluteAdapterPosition))
            ARouter.getInstance().build("/attendance/activity_attendance_edit_map")
                .navigation(mContext, ChangeAttendActivity.LOCATION_MIDDLE_POINT)
        }

    }
}
