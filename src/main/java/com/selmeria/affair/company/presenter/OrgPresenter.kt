/*
 * Fetches the organisations the user is authorised for under a given operation code and passes
 * them to an OrgView. getAuthOrgList sends the code as the form field operationCode. A successful
 * result is parsed into Org objects and sent to view.getOrgList. A failed result or a request
 * error reaches the user only as text through view.showMessage.
 */
package com.selmeria.affair.company.presenter

import com.selmeria.affair.company.view.OrgView
import com.selmeria.affair.entity.Org
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class OrgPresenter(private val view: OrgView) {

    fun getAuthOrgList(code: String) {
        val map: MutableMap<String, String> = HashMap()
        map["operationCode"] = code
        HttpManager.doPostForm(
            "ideal-new-org/api/org/journal/getAuthOrgList",
            map,
            object : RxCallback(view.context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val list = result.getList(Array<Org>::class.java)
                        view.getOrgList(list)
                    } else {
                        view.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    view.showMessage(errorMsg)
                }
            })
    }

}
