/*
 * Shows fund withdrawal history rows with the remark, the record time and a signed, colored
 * amount.
 */
package com.selmeria.affair.fund.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.entity.FundWithDrawHistory

class FundWithDrawHistoryAdapter : BaseQuickAdapter<FundWithDrawHistory, BaseViewHolder>(R.layout.attendance_item_fund_withdraw_history) {

    override fun convert(holder: BaseViewHolder, item: FundWithDrawHistory) {
        holder.setText(R.id.tv_type, item.remark)
        holder.setText(R.id.tv_time, item.recordTime)
        // A null or blank income marks the record as a payment, so pay is shown with a minus
        // prefix in red. Otherwise income gets a plus prefix in green, e.g. income "20" shows as
        // "+" followed by getMoney(20.0).
        if (item.income.isNullOrBlank()) {
            holder.setText(R.id.tv_amount, String.format("-%s", MoneyUtils.getMoney(item.pay.toDouble())))
            holder.setTextColor(R.id.tv_amount, context.resources.getColor(R.color.text_red_color))
        } else {
            holder.setText(R.id.tv_amount, String.format("+%s", MoneyUtils.getMoney(item.income.toDouble())))
            holder.setTextColor(R.id.tv_amount, context.resources.getColor(R.color.text_green_color))
        }
    }
}
