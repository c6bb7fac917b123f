/*
 * Callbacks the presenter uses to show loaded data, report messages, close the screen and supply a
 * Context.
 */
package com.selmeria.affair.signet

import android.content.Context

import com.selmeria.base.BaseView

interface DealSignetView : BaseView {
    /**
     * Passed to every RxCallback the presenter creates.
     */
    val context: Context
    fun showView()
    fun doFinish()
    fun showChairmanApproveView()
    fun showManagerApproveView()
    fun showLeaderApproveView()
    fun showLeaveUserInfo()
    fun showSealDataView()
    fun getPostList()
}
