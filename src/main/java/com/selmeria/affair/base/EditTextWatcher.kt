package com.selmeria.affair.base

import android.text.Editable
import android.text.TextWatcher
import com.selmeria.affair.entity.sheet.SheetRightEdit

/**
 * Writes the typed text of a right-hand edit row back into its item (rightString).
 */
class EditTextWatcher(val item: SheetRightEdit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        item.rightString = s.toString()
    }
}
