/*
 * Declares six list-update callbacks that a screen implements, on top of the shared base view
 * contract.
 */
package com.selmeria.affair.paycompany.view

import com.selmeria.affair.base.BaseAffairView

interface PayCompanyView : BaseAffairView{
  fun onChooseListUpdate()
  fun onSubjectsUpdate()
  fun onBankHasAmountListUpdate()
  fun onJournalMyPostListUpdate()
  fun onCheckTypeListUpdate()
  fun onBankItemListUpdate()
}
