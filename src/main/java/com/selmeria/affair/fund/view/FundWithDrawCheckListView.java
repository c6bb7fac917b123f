package com.selmeria.affair.fund.view

import android.content.Context

import com.selmeria.base.BaseView

/**
 * Refresh and load-more each report success, and two lists are refreshed separately.
 */
interface FundWithDrawCheckListView : BaseView {

    fun getContext(): Context

    fun finishRefresh(isSuccess: Boolean)
    fun finishLoadMore(isSuccess: Boolean)

    fun notifyExpDataChanged()
    fun notifyHisDataChanged()
}
