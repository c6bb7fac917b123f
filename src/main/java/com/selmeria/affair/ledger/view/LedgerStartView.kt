/*
 * Callbacks the ledger start presenter calls after each request succeeds, plus onFinish after
 * saving.
 */
package com.selmeria.affair.ledger.view

import com.selmeria.affair.base.BaseView

interface LedgerStartView : BaseView {

    fun onJournalMyPostListUpdate()

    fun onGetOrgDeptList()

    fun onGetLedgerSetTree()

    fun onGetMonthAdjustData()

    fun onFinish()
}
