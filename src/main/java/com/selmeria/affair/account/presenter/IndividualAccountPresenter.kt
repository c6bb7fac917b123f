/*
 * Fetches the user's organisation list and private account balance over HTTP. Each result is
 * stored in a public property before the matching view callback fires, so the view should read
 * orgDataList only after onOrgListUpdate and balance only after getBalanceUpdate. The two requests
 * are independent and can run in any order. A non-success result or a transport error is shown
 * through view.showMessage and leaves the stored value unchanged.
 */
package com.selmeria.affair.account.presenter

import com.selmeria.affair.account.view.IndividualAccountView
import com.selmeria.affair.entity.OrgData
import com.selmeria.affair.entity.model.AccountDetailVO
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class IndividualAccountPresenter(val view: IndividualAccountView) {
    var orgDataList: MutableList<OrgData> = mutableListOf()
    /**
     * Stays null until the first successful balance request returns.
     */
    var balance: AccountDetailVO? = null

    fun getMyOrgList() {
        val params: MutableMap<String, Any> = mutableMapOf()
        HttpManager.doGet("ideal-new-org/api/user/myAllOrgList", params, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess()) {
                    // Replaces the whole list rather than appending to it.
                    orgDataList = result.getList(Array<OrgData>::class.java)
                    view.onOrgListUpdate()
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                view.showMessage(errorMsg)
            }
        })
    }

    fun getBalanceNew() {
        val params: MutableMap<String, Any> = mutableMapOf()
        HttpManager.doPostJson("ideal-new-journal/api/journal/privateAccount/balance/new", params, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess()) {
                    balance = result.getData(AccountDetailVO::class.java)
                    view.getBalanceUpdate()
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                view.showMessage(errorMsg)
            }
        })
    }

}
