/*
 * Binds each UserAttend to a department attendance row. Three minute counts (planned, actual and
 * other added work) are formatted by DateUtil.formatTime2 and placed into the attend_right string
 * resource. The item's flags then drive the AttendStatusView.
 */
package com.selmeria.affair.deposit.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.deposit.view.AttendStatusView
import com.selmeria.affair.entity.UserAttend
import com.selmeria.common.view.DateUtil

/**
 * desc : 部门考勤
 */
class DepartmentAttendAdapter : BaseQuickAdapter<UserAttend, BaseViewHolder>(R.layout.affair_item_department_attend) {

    override fun convert(holder: BaseViewHolder, item: UserAttend) {
        val right = context.getString(R.string.attend_right)
        // The resource string must hold three placeholders, filled in the order planned, actual,
        // then other added minutes.
        val num = String.format(
                right,
                DateUtil.formatTime2(item.planMinutes),
                DateUtil.formatTime2(item.actualMinutes),
                DateUtil.formatTime2(item.otherAddActualWorkMinute)
        )
        holder.setText(R.id.tv_attend_left, item.userName)
                .setText(R.id.tv_attend_right, num)
        val stateLayout = holder.getView<AttendStatusView>(R.id.layout_state)
        // Clears any children left from an earlier bind of this recycled view before the chained
        // setters run.
        stateLayout.removeAllViews()
        stateLayout
                .setAbsence(item.ifAbsence)
                .setAbsenteeism(item.ifAbsenteeism)
                .setOverwork(item.ifOverwork)
                .setSickLeave(item.ifSickLeave)
                .setFullAttend()
    }
}
