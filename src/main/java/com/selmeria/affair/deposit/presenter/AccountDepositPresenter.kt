/*
 * Loads two lists of JournalPost through form posts and keeps them in public fields for the view
 * to read. Both requests report success through the same onJournalMyPostListUpdate callback, so
 * the view must check both fields after a notification. A server-side failure or transport error
 * only shows its message, and the stored list keeps its previous value.
 */
package com.selmeria.affair.deposit.presenter

import com.selmeria.affair.base.BaseAffairPresenter
import com.selmeria.affair.deposit.view.AccountDepositView
import com.selmeria.affair.entity.JournalPost
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

/**
 * desc : 获取岗位列表
 */
class AccountDepositPresenter(private val view: AccountDepositView) : BaseAffairPresenter() {

    /**
     * Both lists start empty and are replaced whole on each successful response.
     */
    var myPost: List<JournalPost> = mutableListOf()
    var mDepartmentPost: List<JournalPost> = mutableListOf()

    override fun getView(): AccountDepositView {
        return view
    }

    /**
     * 我的岗位列表
     */
    fun getJournalMyPostList() {
        val hashMap = HashMap<String, String>()
        // Sent as the string "true"; the department request sends "false".
        hashMap["ifAll"] = "true"

        HttpManager.doPostForm("ideal-new-org/api/org/journal/myPostList", hashMap, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    myPost = result.getList(Array<JournalPost>::class.java)
                    // An empty result is stored but the view is not notified. The department
                    // request differs here, because it notifies even when its list is empty.
                    if (myPost.isNullOrEmpty()) return
                    view.onJournalMyPostListUpdate()
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                view.showMessage(errorMsg)
            }
        })
    }

    /**
     * 部门支付岗位列表
     */
    fun getDepartmentPostList() {
        val hashMap = HashMap<String, String>()
        hashMap["ifAll"] = "false"
        hashMap["operationCode"] = "500001001"
        HttpManager.doPostForm("ideal-new-org/api/org/journal/myPaymentPostList", hashMap, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    mDepartmentPost = result.getList(Array<JournalPost>::class.java)
                    view.onJournalMyPostListUpdate()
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
