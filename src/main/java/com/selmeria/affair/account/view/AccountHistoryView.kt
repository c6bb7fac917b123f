/*
 * Callbacks a view implements for page-total and item-list updates.
 */
package com.selmeria.affair.account.view

import com.selmeria.affair.base.BaseView

interface AccountHistoryView : BaseView {
    fun onPageTotalUpdate()
    fun onItemUpdate(isrefush: Boolean, noMore: Boolean)
}
