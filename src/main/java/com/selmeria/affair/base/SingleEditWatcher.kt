package com.selmeria.affair.base

import android.text.Editable
import android.text.TextWatcher
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.entity.sheet.SheetSingleEdit

/**
 * Writes the remark typed into a single-edit row (et_input_tip of holder) back into its item.
 */
class SingleEditWatcher(val item: SheetSingleEdit, val holder: BaseViewHolder) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        item.text = s.toString()
    }
}
