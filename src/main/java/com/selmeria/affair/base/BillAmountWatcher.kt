package com.selmeria.affair.base

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.entity.sheet.SheetBillDetail

/**
 * 发票金额: keeps the bill amount in its row. Once a tax rate is chosen, the amount without tax
 * (written to etExTaxAmount) and the tax (tvTaxAmount) are worked out again from it.
 */
class BillAmountWatcher(
    val item: SheetBillDetail,
    val tvTaxAmount: TextView,
    val etExTaxAmount: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        item.amountBill = s.toString()
        val rate = item.selectInvoiceRate ?: return
        if (item.amountBill.toDoubleOrNull() == null) return
        val exTaxAmount = MoneyUtils.getExcludingTaxAmount(item.amountBill, rate.rate)
        item.amountExcludingTax = exTaxAmount
        etExTaxAmount.setText(exTaxAmount)
        tvTaxAmount.text = MoneyUtils.subtract(item.amountBill, exTaxAmount).also { item.amountTax = it }
    }
}
