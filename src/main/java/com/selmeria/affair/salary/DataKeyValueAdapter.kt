/*
 * Binds each DataKeyValue to a two-column row, with the key on the left and the value on the
 * right, and shows a divider under every row except the last.
 */
package com.selmeria.affair.salary

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.DataKeyValue

class DataKeyValueAdapter : BaseQuickAdapter<DataKeyValue, BaseViewHolder>(R.layout.item_data_key_value) {

    override fun convert(holder: BaseViewHolder, item: DataKeyValue) {
        // Compares with equals, so any item equal to the last one also hides its divider.
        holder.getView<View>(R.id.view_divid).visibility =
                if (item == data.last()) View.GONE else View.VISIBLE
        holder.setText(R.id.tv_left, item.key ?: "")
                .setText(R.id.tv_right, item.value ?: "")
    }

}
