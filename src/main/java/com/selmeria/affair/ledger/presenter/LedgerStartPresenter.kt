/*
 * Loads the data for a ledger start screen from the backend and posts monthly adjustment rows
 * back. Each load method sends one request. On success it stores the parsed list in a public field
 * and then calls the matching view callback, so the view should read the field only after that
 * callback. A non-success result or a transport error only passes the message to view.showMessage
 * and leaves the field as it was. Nothing orders the calls, and each field holds its latest
 * successful response.
 */
package com.selmeria.affair.ledger.presenter

import com.selmeria.affair.entity.JournalPost
import com.selmeria.affair.entity.LedgerSet
import com.selmeria.affair.entity.MonthLedgerSettingBean
import com.selmeria.affair.entity.MonthLedgerVO
import com.selmeria.affair.entity.OrgDeptBean
import com.selmeria.affair.ledger.view.LedgerStartView
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class LedgerStartPresenter(private val view: LedgerStartView) {
    /**
     * Fields start as empty lists, so a view that reads them before any load sees no entries
     * rather than null.
     */
    var mDepartmentPost: List<JournalPost> = ArrayList()
    var orgDeptList: List<OrgDeptBean> = ArrayList()
    /**
     * Unlike the other fields, this list object is kept and refilled in place, so anything holding
     * this reference sees the new contents after each load.
     */
    var ledgerSettingList: MutableList<LedgerSet> = ArrayList()
    var monthLedgerList: MutableList<MonthLedgerVO> = ArrayList()


    fun getMyPaymentPostList() {
        val params = HashMap<String, String>()
        // Form parameters are all strings, so the flag is sent as the text false.
        params["ifAll"] = "false"
        params["operationCode"] = "700001008"
        HttpManager.doPostForm("ideal-new-org/api/org/journal/myPaymentPostList", params, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // Replaces the reference, so code still holding the previous list keeps the
                    // old entries.
                    mDepartmentPost = result.getList(Array<JournalPost>::class.java)
                    view.onJournalMyPostListUpdate()
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })

    }

    fun getOrgDept(orgId: String) {
        val params = HashMap<String, Any>()
        params["orgId"] = orgId
        HttpManager.doGet("ideal-new-org/api/dept/org/orgDept", params, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    orgDeptList = result.getList(Array<OrgDeptBean>::class.java)
                    view.onGetOrgDeptList()
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }

    fun getLedgerSetTree(orgId: String) {
        val params = HashMap<String, Any>()
        params["orgId"] = orgId
        // The type filter is sent as a one-element array.
        params["types"] = arrayOf(5)
        HttpManager.doPostJson("ideal-new-journal/api/journal/ledger/getLedgerSetTree", params, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val list = result.getList(Array<MonthLedgerSettingBean>::class.java)
                    // Clearing first keeps repeated loads from stacking duplicate entries.
                    ledgerSettingList.clear()
                    // Flattens the tree one level: two beans holding 2 and 3 settings yield 5
                    // entries. An empty result leaves the list empty, and the view is still
                    // notified.
                    list.forEach {
                        ledgerSettingList.addAll(it.ledgerSetList)
                    }
                    view.onGetLedgerSetTree()
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }

    fun getMonthAdjustData(orgId: String, date: String) {
        val params = HashMap<String, Any>()
        params["orgId"] = orgId
        params["date"] = date
        HttpManager.doPostJson("ideal-new-journal/api/journal/ledger/monthAdjustData", params, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    monthLedgerList = result.getList(Array<MonthLedgerVO>::class.java)
                    view.onGetMonthAdjustData()
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }

    /**
     * 保存多笔
     */
    fun saveLedgerMonthAdjustData(orgId: String, postId: String, date: String, pendingMsgId: String?, list: List<Map<String, Any>>) {
        val params = HashMap<String, Any>()
        params["orgId"] = orgId
        params["date"] = date
        // The key is left out entirely when there is no pending message id.
        pendingMsgId?.let {
            params["pendingMsgId"] = pendingMsgId
        }
        params["postId"] = postId
        // Each map is one row to save and is passed through unchanged.
        params["list"] = list
        HttpManager.doPostJson("ideal-new-journal/api/journal/ledger/monthAdjust/save",
                params, object : RxCallback(view.context, false) {

            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // On success nothing is stored; the view shows a confirmation and is told to
                    // finish.
                    view.showMessage("提交成功")
                    view.onFinish()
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
