/*
 * Loads a page of private-account journal entries and its totals from two POST endpoints for an
 * AccountHistoryView, sending one request map to both. The item callback replaces or extends
 * historyList and advances currentPage; the total callback keeps only the newest totals record.
 * The three total strings read that record at call time, giving zero amounts before one has
 * arrived. setCurrentMonth clears both lists before reloading for the new month.
 */
package com.selmeria.affair.account.presenter

import com.google.gson.Gson
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.account.view.AccountHistoryView
import com.selmeria.affair.entity.AccountHisTotal
import com.selmeria.affair.entity.FundWithDrawHistory
import com.selmeria.bean.PagerData
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.litesuits.http.data.TypeToken

class AccountHistoryPresenter(var view: AccountHistoryView) {
    private val PAGE_SIZE = 20
    private var currentPage = 1

    var currentMonth: String = ""
        private set

    //历史item列表
    var historyList = mutableListOf<FundWithDrawHistory>()

    //合计列表
    private val pageTotalList = mutableListOf<AccountHisTotal>()

    fun setCurrentMonth(month: String) {
        this.currentMonth = month
        historyList.clear()
        pageTotalList.clear()
        getPageHistory(false)
    }

    fun getPageHistory(isLoadMore: Boolean) {
        val map = mutableMapOf<String, Any>()
        map["pageSize"] = PAGE_SIZE
        // A fresh load restarts at page 1; load more sends whatever counter the last successful
        // page left behind, so after a failed request it asks for the same page again.
        currentPage = if (isLoadMore) currentPage else 1
        map["currentPage"] = currentPage
        // Month is left out of the request while currentMonth is empty, which is its initial
        // value.
        if (currentMonth.isNotEmpty()) map["month"] = currentMonth

        getPageHistoryItem(isLoadMore, map)
        getPageHistoryTotal(isLoadMore, map)

        // The counter is bumped only once the page arrives. The first load asks for page 1
        // and leaves the counter at 2 for the next load more.

    }

    fun getTotalString(): String {
        return "合计收入：¥${getTotalIn()}     合计支出：¥${getTotalPay()}"
    }

    /**
     * The sign strings wrap the same sums as getTotalString: income gets a leading plus sign here,
     * and pay gets a leading minus sign below.
     */
    fun getTotalInString(): String {
        return "+${getTotalIn()}"
    }

    fun getTotalOutString(): String {
        return "-${getTotalPay()}"
    }

    /**
     * pageTotalList holds at most one record, so this is that record's income, or a formatted 0.0
     * when none has arrived; getTotalPay does the same with pay.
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
                    if (isLoadMore) historyList.addAll(datas.list) else {
                        historyList.clear()
                        historyList.addAll(datas.list)
                    }
                    // Reads the sent page from the map, so the response for page 2 sets the
                    // counter to 3.
                    currentPage = (map["currentPage"] as Int) + 1
                    view.onItemUpdate(isLoadMore, datas.isLastPage)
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
                    // The !! throws on a null record; otherwise the list holds exactly this one
                    // record.
                    pageTotalList.add(data!!)
                    view.onPageTotalUpdate()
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
