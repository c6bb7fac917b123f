package com.selmeria.affair.base

import android.text.Editable
import android.text.TextWatcher
import com.selmeria.affair.entity.sheet.SheetRecoverDetail

/**
 * 税金: keeps the tax of a recover row in its item (inputTax).
 */
class RecoverTaxWatcher(val item: SheetRecoverDetail) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        item.inputTax = s.toString()
    }
}
