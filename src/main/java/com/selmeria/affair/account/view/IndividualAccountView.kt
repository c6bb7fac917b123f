/*
 * Callbacks that IndividualAccountPresenter fires after storing its org list or balance.
 */
package com.selmeria.affair.account.view

import com.selmeria.affair.base.BaseView

interface IndividualAccountView : BaseView {
    fun onOrgListUpdate()
    fun getBalanceUpdate()
}
