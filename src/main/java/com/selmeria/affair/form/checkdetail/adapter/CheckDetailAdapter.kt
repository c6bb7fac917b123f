/*
 * Binds one CheckDetailItem per row: the item name goes into the first text view, and the
 * ll_content strip is rebuilt with one centered cell for each string in amountList.
 */
package com.selmeria.affair.form.checkdetail.adapter

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.CheckDetailItem
import com.selmeria.tableScrollView.ViewUtils

class CheckDetailAdapter : BaseQuickAdapter<CheckDetailItem, BaseViewHolder>(R.layout.item_check_detail) {
    override fun convert(holder: BaseViewHolder, item: CheckDetailItem) {
        val tvFirst = holder.getView<TextView>(R.id.tv_first)
        val llContent = holder.getView<LinearLayout>(R.id.ll_content)
        tvFirst.text = item.itemName
        // Row views are recycled, so old cells are cleared first. Without this, each rebind would
        // add to the previous row's cells.
        llContent.removeAllViews()
        for (s in item.amountList) {
            val paramsText = LinearLayout.LayoutParams(llContent.layoutParams)
            paramsText.setMargins(0, 0, 0, 0)
            // Every cell is fixed at 120dp by 50dp, so a row with three amounts takes 360dp of
            // width inside ll_content.
            paramsText.width = ViewUtils.dp2px(context, 120f)
            paramsText.height = ViewUtils.dp2px(context, 50f)
            val textView = TextView(context)
            textView.setTextColor(context.resources.getColor(R.color.black_2))
            // This padding is in raw pixels, not dp.
            textView.setPadding(5, 0, 5, 0)
            textView.layoutParams = paramsText
            textView.text = s
            textView.gravity = Gravity.CENTER
            llContent.addView(textView)
        }
    }
}
