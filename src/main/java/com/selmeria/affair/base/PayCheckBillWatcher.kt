package com.selmeria.affair.base

import android.text.Editable
import android.text.TextWatcher
import com.selmeria.affair.entity.sheet.SheetPayDetail

/**
 * 转票金额: keeps the ticket amount of a payment row in its item (ticketAmount).
 */
class PayCheckBillWatcher(val item: SheetPayDetail) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        item.ticketAmount = s.toString()
    }
}
