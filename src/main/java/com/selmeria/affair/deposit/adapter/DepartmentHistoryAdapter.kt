/*
 * Binds each UsersYearAmount to the shared account-data layout. Its date field holds the year
 * total, and its right-hand field holds a three-line summary of this month, last month and
 * balance.
 */
package com.selmeria.affair.deposit.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.entity.UsersYearAmount

/**
 * desc : 部门历史数据
 */
class DepartmentHistoryAdapter : BaseQuickAdapter<UsersYearAmount, BaseViewHolder>(R.layout.affair_item_account_data) {

    override fun convert(holder: BaseViewHolder, item: UsersYearAmount) {
        // Each amount is converted to Double before MoneyUtils adds the unit.
        val num = String.format("本年合计: %s", MoneyUtils.getMoneyWithUnit(item.yearAmount.toDouble()))
        val right = "本月金额: %s\n上月金额: %s\n账号余额: %s"
        // Placeholders are filled in order: current month, last month, then balance.
        val money = String.format(
                right,
                MoneyUtils.getMoneyWithUnit(item.currentMonthAmount.toDouble()),
                MoneyUtils.getMoneyWithUnit(item.lastMonthAmount.toDouble()),
                MoneyUtils.getMoneyWithUnit(item.balance.toDouble())
        )
        holder.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_date, num)
                .setText(R.id.tv_history_right, money)
    }
}
