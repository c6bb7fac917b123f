/*
 * Requests bank balance data for one organisation. It stores the reply in bankBalanceData and then
 * calls the view's onGetBankBalance; non-success replies and errors go to showMessage instead.
 */
package com.selmeria.affair.simpleform.presenter

import com.selmeria.affair.entity.BankBalanceData
import com.selmeria.affair.simpleform.view.StartFormDataView
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class StartFormDataPresenter(val view: StartFormDataView) {

    /**
     * Null until the first successful request; the activity dereferences it with !!, so it must
     * only be read from onGetBankBalance onward.
     */
    var bankBalanceData: BankBalanceData? = null


    fun getBankBalance(orgId:String){
        val param: MutableMap<String, Any> = java.util.LinkedHashMap()
        param["orgId"] = orgId
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/assist/assist/bankBalance",
            param,
            object : RxCallback(view.context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        // Assigned before the view callback so that onGetBankBalance sees the new
                        // data.
                        bankBalanceData = result.getData(BankBalanceData::class.java)
                        view.onGetBankBalance()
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
