/*
 * Renders each row, a list of strings, as a horizontal run of fixed-size, centered text cells in
 * the item's ll_content container, one TextView per string in list order.
 */
package com.selmeria.affair.form.fundtracking.adapter

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.tableScrollView.ViewUtils

class FundAdapter : BaseQuickAdapter<ArrayList<String>, BaseViewHolder>(R.layout.item_fund) {
    override fun convert(holder: BaseViewHolder, item: ArrayList<String>) {
        val llContent = holder.getView<LinearLayout>(R.id.ll_content)
        // Clears the cells left from the row this recycled holder showed before; without it, cells
        // would pile up on every rebind.
        llContent.removeAllViews()
        for (s in item) {
            val layoutParams = LinearLayout.LayoutParams(llContent.layoutParams)
            layoutParams.setMargins(0, 0, 0, 0)
            // Every cell is a fixed 120 by 50 dp, so the nth cell starts at the same offset in
            // every row, however long each text is.
            layoutParams.width = ViewUtils.dp2px(context, 120f)
            layoutParams.height = ViewUtils.dp2px(context, 50f)
            val textView = TextView(context)
            textView.setTextColor(context.resources.getColor(R.color.black_2))
            textView.setPadding(5, 0, 5, 0)
            textView.layoutParams = layoutParams
            textView.text = s
            textView.gravity = Gravity.CENTER
            llContent.addView(textView)
        }
    }
}
