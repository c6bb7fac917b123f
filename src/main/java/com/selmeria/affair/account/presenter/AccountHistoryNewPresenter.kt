/*
 * Loads a page of private-account journal entries and its totals from two POST endpoints, both
 * sent the same request map, and keeps the results for an IndividualAccountNewView. The three load
 * methods differ only in whether orgId and userId are added as filters; each resets or keeps
 * currentPage, then fires the item and total requests. The item callback replaces or extends
 * historyList, copies at most its first four entries into historyListnew and advances currentPage.
 * The total callback replaces the single stored totals record, which getTotalString reads at call
 * time.
 */
package com.selmeria.affair.account.presenter

import com.google.gson.Gson
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.account.view.IndividualAccountNewView
import com.selmeria.affair.entity.AccountHisTotal
import com.selmeria.affair.entity.FundWithDrawHistory
import com.selmeria.bean.PagerData
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.litesuits.http.data.TypeToken

class AccountHistoryNewPresenter(var view: IndividualAccountNewView) {
    private val PAGE_SIZE = 20
    /**
     * Next page to request; a fresh load resets it to 1, and only a successful item response
     * advances it, so a load more after a failure asks for the same page again.
     */
    private var currentPage = 1

    var currentMonth: String = ""
        private set

    //历史item列表
    var historyList = mutableListOf<FundWithDrawHistory>()
    /**
     * Rebuilt from historyList after every successful item response.
     */
    var historyListnew = mutableListOf<FundWithDrawHistory>()


    //合计列表
    private val pageTotalList = mutableListOf<AccountHisTotal>()

    /**
     * Clears all three lists before the reload, so the view holds no data until responses arrive;
     * the reload sends no orgId or userId.
     */
    fun setCurrentMonth(month: String) {
        this.currentMonth = month
        historyList.clear()
        historyListnew.clear()
        pageTotalList.clear()
        getPageHistory(false)
    }

    fun getPageHistory(isLoadMore: Boolean) {
        val map = mutableMapOf<String, Any>()
        map["pageSize"] = PAGE_SIZE
        // A fresh load always restarts at page 1. Load more reuses the counter that the previous
        // page advanced.
        currentPage = if (isLoadMore) currentPage else 1
        map["currentPage"] = currentPage
        if (currentMonth.isNotEmpty()) map["month"] = currentMonth

        getPageHistoryItem(isLoadMore, map)
        getPageHistoryTotal(isLoadMore, map)

        // The counter advances only once the page arrives. Page 1 is requested, the counter
        // becomes 2, and the next load more asks for page 2.

    }

    /**
     * currentPage is shared by all three load methods, so a load more here continues from
     * whichever page any of them last reached.
     */
    fun getPageHistoryNew(isLoadMore: Boolean,  orgId:String ) {
        val map = mutableMapOf<String, Any>()
        map["pageSize"] = PAGE_SIZE
        map["orgId"] =  orgId
        currentPage = if (isLoadMore) currentPage else 1
        map["currentPage"] = currentPage
        if (currentMonth.isNotEmpty()) map["month"] = currentMonth

        getPageHistoryItem(isLoadMore, map)
        getPageHistoryTotal(isLoadMore, map)
    }

    /**
     * Adds both orgId and userId to the request; paging works as in getPageHistory.
     */
    fun getPageHistoryNewFortype(isLoadMore: Boolean,  orgId:String, userId:String ) {
        val map = mutableMapOf<String, Any>()
        map["pageSize"] = PAGE_SIZE
        map["orgId"] =  orgId
        map["userId"] =  userId
        currentPage = if (isLoadMore) currentPage else 1
        map["currentPage"] = currentPage
        if (currentMonth.isNotEmpty()) map["month"] = currentMonth

        getPageHistoryItem(isLoadMore, map)
        getPageHistoryTotal(isLoadMore, map)
    }

    fun getTotalString(): String {
        return "合计收入：¥${getTotalIn()}     合计支出：¥${getTotalPay()}"
    }

    /**
     * pageTotalList holds at most one record after a response, so this is that record's income, or
     * a formatted 0.0 before any has arrived; getTotalPay does the same with pay.
     */
    private fun getTotalIn(): String {
        var sum = 0.0
        pageTotalList.forEach {
            sum += it.income
        }
        return MoneyUtils.getMoney(sum)
    }

    private fun getTotalPay(): String {
        var sum = 0.0
        pageTotalList.forEach {
            sum += it.pay
        }
        return MoneyUtils.getMoney(sum)
    }


    private fun getPageHistoryItem(isLoadMore: Boolean, map: Map<String, Any>) {
        HttpManager.doPostJson("ideal-new-journal/api/journal/privateAccount/page", map, object : RxCallback(view.getContext(), false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val datas:PagerData<FundWithDrawHistory> = Gson().fromJson(result.data, object : TypeToken<PagerData<FundWithDrawHistory>>() {}.type)
                    //更新数据
                    if (isLoadMore) {
                        historyList.addAll(datas.list)
                    } else {
                        historyList.clear()
                        historyListnew.clear()
                        historyList.addAll(datas.list)
                    }
                    // 最多取前4条
                    historyListnew.clear()
                    // Example: with 7 entries after a load more, historyListnew gets entries 0 to
                    // 3; with 3 entries it gets all 3. addAll copies the elements out of the
                    // subList view.
                    if (historyList.size > 4) {
                        historyListnew.addAll(historyList.subList(0, 4))

                    } else {
                        historyListnew.addAll(historyList)
                    }
                    // Uses the page number that was sent rather than currentPage, so the response
                    // for page 3 leaves the counter at 4 even if another load changed currentPage
                    // meanwhile.
                    currentPage = (map["currentPage"] as Int) + 1
                    view.onItemUpdateNew(isLoadMore, datas.isLastPage)
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }
        })
    }

    private fun getPageHistoryTotal(isLoadMore: Boolean, map: Map<String, Any>) {
        HttpManager.doPostJson("ideal-new-journal/api/journal/privateAccount/total", map, object : RxCallback(view.getContext(), false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val data = result.getData(AccountHisTotal::class.java)
                    //更新数据
                    pageTotalList.clear()
                    // The !! requires a record; a null one throws inside this callback. Only the
                    // latest record is kept, so totals describe the latest query, not a sum over
                    // loaded pages.
                    pageTotalList.add(data!!)
                    view.onPageTotalUpdateNew()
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
