/*
 * Binds one CheckDetailItem to a three-column row.
 */
package com.selmeria.affair.form.checkdetail.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.CheckDetailItem

class CompanyCheckDetailAdapter : BaseQuickAdapter<CheckDetailItem, BaseViewHolder>
    (R.layout.item_company_check_detail) {
    override fun convert(holder: BaseViewHolder, item: CheckDetailItem) {
        // Chained setText calls fill the columns with id, name and amount.
        holder.setText(R.id.tv_first, item.itemId)
            .setText(R.id.tv_second, item.itemName)
            .setText(R.id.tv_third, item.amount)
    }
}
