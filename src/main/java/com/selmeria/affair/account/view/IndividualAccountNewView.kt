/*
 * Callbacks a view implements for page-total and item-list updates.
 */
package com.selmeria.affair.account.view

import com.selmeria.affair.base.BaseView

interface IndividualAccountNewView : BaseView {
    fun onPageTotalUpdateNew()
    fun onItemUpdateNew(isrefush: Boolean, noMore: Boolean)
}
