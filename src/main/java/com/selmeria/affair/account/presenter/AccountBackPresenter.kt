/*
 * Presenter that only hands its AccountBackView to BaseAffairPresenter through getView().
 */
package com.selmeria.affair.account.presenter

import com.selmeria.affair.account.view.AccountBackView
import com.selmeria.affair.base.BaseAffairPresenter

class AccountBackPresenter(private val view: AccountBackView) : BaseAffairPresenter() {
    override fun getView(): AccountBackView = view

}
