/*
 * Fills a bookkeeping row with the remark and subject name. It then puts the amount in one of two
 * columns by its type and shows "--" in the other.
 */
package com.selmeria.affair.paycompany.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.DetailList

class BookkeepingAdapter : BaseQuickAdapter<DetailList, BaseViewHolder>(R.layout.item_bookkeeping) {

    override fun convert(holder: BaseViewHolder, item: DetailList) {
        holder.setText(R.id.tv_one, item.remark)
        holder.setText(R.id.tv_two, item.subjectName)
        // Only amountType "1" uses the third column; any other value, null included, uses the
        // fourth.
        if (item.amountType=="1"){
            holder.setText(R.id.tv_three, item.amount)
            holder.setText(R.id.tv_four, "--")
        }else{
            holder.setText(R.id.tv_three, "--")
            holder.setText(R.id.tv_four, item.amount)
        }
    }
}
