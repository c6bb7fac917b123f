/*
 * Loads a user's paged fund-withdrawal history and their expense list from the journal API and
 * hands the results to a FundWithDrawCheckListView. setValue fills in the user, post, organisation
 * and department ids that both requests read, so it has to be called before either fetch.
 * fetchHistoryData keeps a page counter across calls: a refresh restarts at page one and clears
 * historyList once the new page arrives, while a load-more appends to it. getUserExpense replaces
 * expenseList and notifies the view through its own callback.
 */
package com.selmeria.affair.fund.presenter

import com.google.gson.Gson
import com.selmeria.affair.entity.FundWithDrawHistory
import com.selmeria.affair.entity.UserExpense
import com.selmeria.affair.fund.view.FundWithDrawCheckListView
import com.selmeria.bean.PagerData
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.litesuits.http.data.TypeToken

class FundCheckDrawCheckListPresenter(view: FundWithDrawCheckListView) {
    var checkListView: FundWithDrawCheckListView = view
    var historyList:MutableList<FundWithDrawHistory> = mutableListOf()
    var expenseList :MutableList<UserExpense> = ArrayList()
    var orgId: String? = null
    var userId: String = ""
    var departmentId:String? = null
    var postId:String? = null

    /**
     * 当前页码
     */
    private var mCurrentPage = 1
    /**
     * Items requested per page. With 100, a refresh asks for items 1–100, and the next load-more
     * asks for page 2, which is items 101–200.
     */
    private val PAGE_SIZE = 100

    fun fetchHistoryData(isLoadMore: Boolean) {
        val param = mutableMapOf<String, Any>()
        if (!isLoadMore) {
            mCurrentPage = 1
        }
        param["currentPage"] = mCurrentPage
        param["pageSize"] = PAGE_SIZE
        param["userId"] = userId
        HttpManager.doPostJson("ideal-new-journal/api/journal/privateAccount/page", param,
            object : RxCallback(checkListView.context,true) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val data = Gson().fromJson<PagerData<FundWithDrawHistory>>(
                            result.data,
                            object :
                                TypeToken<PagerData<FundWithDrawHistory>>() {}.getType()
                        )
                        if (!isLoadMore) {
                            // The list is cleared only after the refreshed page has arrived, so
                            // the old rows stay in place while the request is in flight or if it
                            // fails.
                            historyList.clear()
                            checkListView.finishRefresh(true)
                        } else {
                            checkListView.finishLoadMore(true)
                        }
                        // The counter moves only after a successful page. If a load-more of page 2
                        // fails, mCurrentPage stays 2 and the next call asks for page 2 again.
                        mCurrentPage++
                        historyList.addAll(data.list)
                        checkListView.notifyHisDataChanged()
                    } else {
                        if (!isLoadMore) checkListView.finishRefresh(false) else checkListView.finishLoadMore(false)
                        checkListView.showMessage(result.message)
                    }
                }
                override fun onError(errorCode: Int, errorMsg: String) {
                    if (!isLoadMore) checkListView.finishRefresh(false) else checkListView.finishLoadMore(false)
                    checkListView.showMessage(errorMsg)
                }
            })
    }
    fun getUserExpense() {
        val param = mutableMapOf<String, Any>()
        // Null ids are left out of the request. userId is always sent, as an empty string if
        // setValue was never called.
        if (orgId != null) {
            param["orgId"] = orgId!!
        }
        if (postId != null) {
            param["postId"] = postId!!
        }
        param["userId"] = userId
        if (departmentId != null) {
            param["departmentId"] = departmentId!!
        }
        HttpManager.doPostJson("ideal-new-journal/api/journal/assist/assist/userExpense", param,
            object : RxCallback(checkListView.context,true) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        // This assigns a new list instead of adding to the old one, so anything
                        // still holding the previous list reference will not see the new entries.
                        expenseList = result.getList(Array<UserExpense>::class.java)
                        checkListView.notifyExpDataChanged()
                    } else {
                        checkListView.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    checkListView.showMessage(errorMsg)
                }
            })
    }
    fun setValue(userId:String,postId:String?,orgId: String?,departmentId:String?){
        this.orgId = orgId
        this.userId = userId
        this.departmentId = departmentId
        this.postId = postId
    }
}
