package com.selmeria.affair.base

import android.text.Editable
import android.text.TextWatcher
import com.selmeria.affair.entity.sheet.SheetRecoverDetail

/**
 * 申请金额: keeps the applied amount of a recover row in its item (amount).
 */
class RecoverAmountWatcher(val item: SheetRecoverDetail) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        item.amount = s.toString()
    }
}
