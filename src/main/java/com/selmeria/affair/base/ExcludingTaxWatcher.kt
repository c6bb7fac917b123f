package com.selmeria.affair.base

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.entity.sheet.SheetBillDetail

/**
 * 不含税金额: keeps the amount without tax in its row and shows the tax as bill amount minus it.
 */
class ExcludingTaxWatcher(val item: SheetBillDetail, val tvTaxAmount: TextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        item.amountExcludingTax = s.toString()
        if (item.amountBill.toDoubleOrNull() == null || item.amountExcludingTax.toDoubleOrNull() == null) return
        tvTaxAmount.text = MoneyUtils.subtract(item.amountBill, item.amountExcludingTax).also { item.amountTax = it }
    }
}
