package com.selmeria.affair.base

import android.text.Editable
import android.text.TextWatcher
import com.selmeria.affair.entity.sheet.SheetRecoverDetail

/**
 * 核准金额: keeps the approved amount of a recover row in its item (accountAmount).
 */
class RecoverCheckAmountWatcher(val item: SheetRecoverDetail) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        item.accountAmount = s.toString()
    }
}
