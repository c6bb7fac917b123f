/*
 * Shows each selectable item as a checkbox labelled with getShowName(). The item's isSelect flag
 * holds the state: it is read on bind and written back on each click.
 */
package com.selmeria.affair.widget

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.widget.GLItemBean

class MultiSelectAdapter<T : GLItemBean> :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.affair_item_multi_select, null) {

    override fun convert(holder: BaseViewHolder, item: T) {
        holder.setText(R.id.tv_name, item.getShowName())
        // The label view is itself a CheckBox, so the same id serves for both the text and the
        // check state.
        val checkBox = holder.getView<CheckBox>(R.id.tv_name)
        checkBox.isChecked = item.isSelect
        checkBox.setOnClickListener {
            item.isSelect = checkBox.isChecked
        }
    }
}
