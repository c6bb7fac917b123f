/*
 * Shows each leave type's name with three durations formatted by DateHelper.getMinterToHourH.
 * Usable time and balance show "无限" when isIfBalanceSet is false, while accumulated time is always
 * shown as a duration.
 */
package com.selmeria.affair.askleave.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.LeaveRequestBean
import com.selmeria.affair.R
import com.selmeria.utils.DateHelper

/**
 * 请假类型该adapter
 */
class LeaveTypeAdapter :
    BaseQuickAdapter<LeaveRequestBean, BaseViewHolder>(R.layout.item_affair_leave_type) {
    override fun convert(holder: BaseViewHolder, item: LeaveRequestBean) {
        holder.setText(R.id.tv_leave_name, item.getLeaveName())
        // With no balance set, the usable field shows "无限" in place of a number.
        holder.setText(
            R.id.tv_leave_sum,
            if (item.isIfBalanceSet) DateHelper.getMinterToHourH(item.usableLeaveMinute) else "无限"
        )
        holder.setText(
            R.id.tv_leave_enjoy,
            DateHelper.getMinterToHourH(item.accumulationMinute)
        )
        // The balance follows the same isIfBalanceSet rule as the usable field above.
        holder.setText(
            R.id.tv_leave_balance,
            if (item.isIfBalanceSet) DateHelper.getMinterToHourH(item.leaveMinute) else "无限"
        )
    }
}
