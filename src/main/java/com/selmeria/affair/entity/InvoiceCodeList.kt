/*
 * Keeps an invoice code with its start and end numbers, and displays the code string alone.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

data class InvoiceCodeList(val id: String,
        val invoiceCode: String,
        val invoiceEndNumber: Int,
        val invoiceStartNumber: Int) : GLItemBean() {

    override fun getShowName(): String {
        return invoiceCode
    }
}
