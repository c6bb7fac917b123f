/*
 * Binds each UserYearAmount row, showing the name and a multi-line right-hand text whose last line
 * is the amount formatted with its unit by MoneyUtils.
 */
package com.selmeria.affair.deposit.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.entity.UserYearAmount

/**
 * desc : 账户数据
 */
class AccountDepositDataAdapter : BaseQuickAdapter<UserYearAmount, BaseViewHolder>(R.layout.affair_item_account_data) {

    override fun convert(holder: BaseViewHolder, item: UserYearAmount) {
        val num = String.format("系统计算：0\n发放金额：\n%s", MoneyUtils.getMoneyWithUnit(item.amount))
        holder.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_history_right, num)
        // The date is written only when month is non-empty, as the month followed by 月.
        if (!item.month.isNullOrEmpty()) holder.setText(R.id.tv_date, "${item.month}月")
    }
}
