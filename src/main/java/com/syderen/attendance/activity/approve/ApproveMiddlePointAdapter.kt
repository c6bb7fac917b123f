/*
 * Binds middle-point rows of a schedule application, showing each row's 1-based title and its
 * start location name.
 */
package com.syderen.attendance.activity.approve

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.ScheduleApprovalListBean
import com.selmeria.attendance.R

@Deprecated("不用了")
class ApproveMiddlePointAdapter(
    val mContext: Activity,
    val pos: Int
) :
    BaseQuickAdapter<ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean.AttendApplyScheduleOutsideDTOListBean, BaseViewHolder>(
        R.layout.item_schedule_change_after_middle_point, null
    ) {

    override fun convert(
        holder: BaseViewHolder,
        item: ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean.AttendApplyScheduleOutsideDTOListBean
    ) {
        // The title number comes from the holder's current position plus one, so the first row
        // reads as point 1.
        holder.setText(R.id.tv_title, "中间点${holder.absoluteAdapterPosition + 1}")
            .setText(R.id.tv_address, item.startLocationName)
        // The delete icon is hidden when the list has exactly one entry, so at least one middle
        // point always stays visible.
        holder.setVisible(R.id.iv_delete_address, data.size != 1)
        holder.getView<View>(R.id.iv_delete_address).setOnClickListener {

        }
        holder.getView<TextView>(R.id.tv_address).run {
            setOnClickListener {

            }
        }
    }
}
