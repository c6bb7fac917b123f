package com.selmeria.affair.fund.view

import android.content.Context

import com.selmeria.base.BaseView

/**
 * enableLoadMore lets the list turn paging on or off.
 */
interface FundWithDrawHistoryView : BaseView {

    fun getContext(): Context
    fun notifyDataChanged()
    fun finishRefresh(isSuccess: Boolean)
    fun finishLoadMore(isSuccess: Boolean)
    fun enableLoadMore(isEnable: Boolean)

}
