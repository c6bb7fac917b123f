/*
 * Binds each UserExpense to a row, showing its expenseType as the label and its amount formatted
 * by MoneyUtils.getMoney.
 */
package com.selmeria.affair.fund.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.entity.UserExpense

class FundWithDrawCheckListAdapter : BaseQuickAdapter<UserExpense, BaseViewHolder>(R.layout.attendance_item_fund_user_expense) {

    override fun convert(holder: BaseViewHolder, item: UserExpense) {
        holder.setText(R.id.tv_type, item.expenseType)
        holder.setText(R.id.tv_amount, MoneyUtils.getMoney(item.amount))
    }
}
