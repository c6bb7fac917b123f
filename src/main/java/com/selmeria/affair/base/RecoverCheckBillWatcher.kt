package com.selmeria.affair.base

import android.text.Editable
import android.text.TextWatcher
import com.selmeria.affair.entity.sheet.SheetRecoverDetail

/**
 * 转票金额: keeps the ticket amount of a recover row in its item (ticketAmount).
 */
class RecoverCheckBillWatcher(val item: SheetRecoverDetail) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        item.ticketAmount = s.toString()
    }
}
