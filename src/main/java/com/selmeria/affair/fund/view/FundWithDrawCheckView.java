package com.selmeria.affair.fund.view

import android.content.Context

import com.selmeria.base.BaseView

/**
 * Callbacks for finishing a check and showing its detail.
 */
interface FundWithDrawCheckView : BaseView {

    fun getContext(): Context
    fun commitFinish()
    fun getCheckDetail()
}
