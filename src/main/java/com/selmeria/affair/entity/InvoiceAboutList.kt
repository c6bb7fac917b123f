/*
 * Lets GLItemBean lists show an invoice by its bill number.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

data class InvoiceAboutList(val billNo: String, val invoicedBillId: String) : GLItemBean() {
    override fun getShowName(): String {
        return billNo
    }
}
