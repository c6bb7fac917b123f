/*
 * Callbacks a screen implements to hear that each of six lists, from invoice codes to journal
 * posts, was updated.
 */
package com.selmeria.affair.invoice.view

import com.selmeria.affair.base.BaseAffairView

interface InvoiceApplyView: BaseAffairView {

    fun onInvoiceCodeListUpdate()

    fun onServiceTypeListUpdate()

    fun onCheckTypeListUpdate()

    fun onInvoiceAboutListUpdate()

    fun onInvoiceRateListUpdate()

    fun onJournalMyPostListUpdate()

}
