package com.selmeria.affair.base

import android.text.Editable
import android.text.TextWatcher
import com.selmeria.affair.entity.sheet.SheetSwitchButton

/**
 * Writes the text under a switch row back into its item (rightText).
 */
class SwitchRightTextWatcher(val item: SheetSwitchButton) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        item.rightText = s.toString()
    }
}
