/*
 * Binds each Bank to one table row: a cell with the bank name, then one cell per entry in
 * balanceList. It uses the same equal-weight cell style as the activity's heading row.
 */
package com.selmeria.affair.simpleform.adapter

import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.Bank

class BankBalanceAdapter :
    BaseQuickAdapter<Bank, BaseViewHolder>(R.layout.item_dept_attend_view) {

    override fun convert(holder: BaseViewHolder, item: Bank) {
        val linearLayout = holder.getView<LinearLayout>(R.id.layout_linear)
        // Row views are recycled, so cells from a previously bound bank are removed first;
        // otherwise rows would keep growing on every rebind.
        linearLayout.removeAllViews()
        val nameView = getTextView()
        nameView.text = item.bankName
        linearLayout.addView(nameView)
        item.balanceList.forEach {
            // Each balance goes through toInt before display, so the cell never shows a fractional
            // part.
            val price = it.toInt()
            val tv = getTextView()
            tv.text = price.toString()
            linearLayout.addView(tv)
        }
    }

    /**
     * Matches the heading cells' weight, colours, size and padding so data columns align with the
     * date columns above.
     */
    private fun getTextView():TextView{
        val tv = TextView(context)
        tv.gravity = Gravity.CENTER
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.weight = 1f
        tv.setBackgroundColor(Color.parseColor("#F6F6F6"))
        tv.textSize = 16f
        tv.setPadding(0, 8, 0, 8)
        tv.setTextColor(context.resources.getColor(R.color.color_black_333333))
        tv.layoutParams = layoutParams
        return tv
    }

}
