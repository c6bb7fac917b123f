/*
 * Binds each BankAmount to one row of the item layout: its itemName goes to the type text, and its
 * amount, formatted by MoneyUtils.getMoney, goes to the amount text.
 */
package com.selmeria.affair.fund.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.entity.BankAmount

class BlankAmountAdapter : BaseQuickAdapter<BankAmount, BaseViewHolder>(R.layout.affair_item_blank_amount) {

    override fun convert(holder: BaseViewHolder, item: BankAmount) {
        holder.setText(R.id.tv_type, item.itemName)
                .setText(R.id.tv_amount, MoneyUtils.getMoney(item.amount))
    }
}
