/*
 * Models one invoice row of a sheet list, with its number and amounts kept as text plus rate, code
 * and about option lists; itemType routes it to the BILL_DETAIL layout of a multi-type adapter.
 */
package com.selmeria.affair.entity.sheet

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmeria.affair.entity.InvoiceAboutList
import com.selmeria.affair.entity.InvoiceCodeList
import com.selmeria.affair.entity.InvoiceRateList
import com.selmeria.affair.entity.SheetType

class SheetBillDetail(
    var invoiceNo: String,
    var amountBill: String,
    var amountExcludingTax: String,
    var amountTax: String,
    var isShowDeleteIcon: Boolean
) : MultiItemEntity {
    /**
     * The option lists start null until filled, and the select fields below also start null and
     * are set separately from these lists.
     */
    var invoiceRateList: MutableList<InvoiceRateList>? = null
    var invoiceCodeList: MutableList<InvoiceCodeList>? = null
    var invoiceAboutList: MutableList<InvoiceAboutList>? = null
    var selectInvoiceRate: InvoiceRateList? = null
    var selectInvoiceCode: InvoiceCodeList? = null
    var selectInvoiceAbout: InvoiceAboutList? = null

    override val itemType: Int get() = SheetType.BILL_DETAIL.int
}
