package com.selmeria.affair.base

import android.text.Editable
import android.text.TextWatcher
import com.selmeria.affair.entity.sheet.SheetRightEditWithPic

/**
 * Writes the typed text of an edit-with-attachment row back into its item (rightString).
 */
class RightTextWatcher(val item: SheetRightEditWithPic) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        item.rightString = s.toString()
    }
}
