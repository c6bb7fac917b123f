/*
 * Pages through the current user's fund-withdrawal history for one organisation and feeds it to a
 * FundWithDrawHistoryView. The user id is read from the UserInfoBean singleton on each call rather
 * than kept in a field. mCurrentPage is shared between refreshes and load-mores: a refresh resets
 * it to one and replaces historyList on success, while a load-more appends the next page.
 */
package com.selmeria.affair.fund.presenter

import com.google.gson.Gson
import com.selmeria.affair.entity.FundWithDrawHistory
import com.selmeria.affair.fund.view.FundWithDrawHistoryView
import com.selmeria.bean.UserInfoBean
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.litesuits.http.data.TypeToken

class FundWithDrawHistoryPresenter(view: FundWithDrawHistoryView) {
    var historyList: MutableList<FundWithDrawHistory> = mutableListOf()
/**
 * 当前页码
 */
private var mCurrentPage = 1
/**
 * Twenty items per page. The first refresh covers items 1–20, which leaves mCurrentPage at 2, so
 * the following load-more fetches items 21–40.
 */
private val PAGE_SIZE = 20

val view = view
fun getHistoryData(isLoadMore: Boolean,orgId:String) {
    val param = mutableMapOf<String, Any>()
    if (!isLoadMore) {
        mCurrentPage = 1
    }
    param["currentPage"] = mCurrentPage
    param["pageSize"] = PAGE_SIZE
    param["userId"] = UserInfoBean.getInstance().userId
    param["orgId"] = orgId
    HttpManager.doPostJson("ideal-new-journal/api/journal/privateAccount/page", param,
        object : RxCallback(view.context,true) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val data = Gson().fromJson<com.selmeria.bean.PagerData<com.selmeria.affair.entity.FundWithDrawHistory>>(
                        result.data,
                        object :
                            TypeToken<com.selmeria.bean.PagerData<com.selmeria.affair.entity.FundWithDrawHistory>>() {}.getType()
                    )
                    if (!isLoadMore) {
                        historyList.clear()
                        view!!.finishRefresh(true)
                    } else {
                        view!!.finishLoadMore(true)
                    }
                    // The counter advances only after a page is stored, so a failed request leaves
                    // it pointing at the page to retry.
                    mCurrentPage++
                    historyList.addAll(data.list)
                    view.notifyDataChanged()
                } else {
                    view.showMessage(result.message)
                }
            }
            override fun onError(errorCode: Int, errorMsg: String) {
                view.showMessage(errorMsg)
                // An error ends the indicator of the request that failed, marked unsuccessful.
                if (isLoadMore) {
                    view.finishLoadMore(false)
                } else {
                    view.finishRefresh(false)
                }
            }
        })
}
}
