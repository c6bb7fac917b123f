/*
 * Five list-update callbacks that RecoverPresenter invokes once each fetched lookup list is
 * non-empty.
 */
package com.selmeria.affair.recover.view

import com.selmeria.affair.base.BaseAffairView

interface RecoverApplyView: BaseAffairView {
    fun onChooseListUpdate()
    fun onSubjectsUpdate()
    fun onBankHasAmountListUpdate()
    fun onJournalMyPostListUpdate()
    fun onCheckTypeListUpdate()
}
