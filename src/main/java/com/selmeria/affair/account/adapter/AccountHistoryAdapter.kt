/*
 * Binds one withdrawal-history row: remark, time, organization, a signed amount, and a return link
 * whose text and color follow the record's status. Only a status-0 row's link opens the return
 * screen. It carries the income, organization and record id.
 */
package com.selmeria.affair.account.adapter

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.entity.FundWithDrawHistory

class AccountHistoryAdapter : BaseQuickAdapter<FundWithDrawHistory, BaseViewHolder>(R.layout.item_account_history) {
    override fun convert(holder: BaseViewHolder, item: FundWithDrawHistory) {
        holder.setText(R.id.tv_type, item.remark)
                .setText(R.id.tv_time, item.recordTime)
                .setText(R.id.tv_org_name, item.orgName)

        if (item.income.isNullOrBlank()) {
            holder.setText(R.id.tv_amount, String.format("-%s", MoneyUtils.getMoney(item.pay.toDouble())))
        } else {
            holder.setText(R.id.tv_amount, MoneyUtils.getMoney(item.income.toDouble()))
        }

        val tvBack: TextView = holder.getView(R.id.tv_back)
        // Rows are recycled, so visibility is reset here. Otherwise a row once bound with status 3
        // would stay hidden.
        tvBack.visibility = View.VISIBLE

        // A status outside 0 to 4 leaves whatever text and color the recycled view last had.
        when (item.status) {
            0 -> {
                tvBack.text = "退回 >"
                tvBack.setTextColor(context.resources.getColor(R.color.color_3585ff))
            }
            1 -> {
                tvBack.text = "退回中"
                tvBack.setTextColor(context.resources.getColor(R.color.yellow))
            }
            2 -> {
                tvBack.text = "已退回"
                tvBack.setTextColor(context.resources.getColor(R.color.color_black_666666))
            }
            3 -> {
                tvBack.visibility = View.GONE
            }
            4 -> {
                tvBack.text = "退回 >"
                tvBack.setTextColor(context.resources.getColor(R.color.color_black_999999))
            }
        }

        tvBack.setOnClickListener {
            // Status 4 shows the same label as 0, in grey, but only status 0 navigates.
            if (item.status != 0) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/affair/activity_account_back")
                .withString("account", item.income)
                .withString("orgName", item.orgName)
                .withString("orgId", item.orgId)
                .withInt("recordId", item.recordId)
                .navigation()
        }
    }
}
