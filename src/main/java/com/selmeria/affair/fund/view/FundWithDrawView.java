package com.selmeria.affair.fund.view

import android.content.Context

import com.selmeria.base.BaseView

/**
 * Each update method tells the view to read fresh data from the presenter.
 */
interface FundWithDrawView : BaseView {

    fun getContext(): Context
    fun getBalanceUpdate()
    fun getMyPostUpdate()
    fun getPostBalanceUpdate(data: String)
    fun getPostBalanceUpdateNew(data: String)
    fun commitSuccess()
    fun getHandleDetailUpdate()
}
