/*
 * Fetches pending items with a parameterless GET and keeps them in needDealItems, which
 * UpComingConvert reads on every bind. On success, the list is cleared and refilled in place, then
 * the schedule presenter is asked for a partial refresh. A non-success result or an error is shown
 * as a message through the schedule view.
 */
package com.selmeria.entry.fragment.schedule.convert.upcoming

import android.util.Log
import com.selmeria.entry.fragment.model.NeedDealItem
import com.selmeria.entry.fragment.schedule.SchedulePresenter
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class UpComingPresenter(val presenter: SchedulePresenter) {
    /**
     * The list object stays the same for the presenter's lifetime, and only its contents are
     * replaced, so earlier references see the new items.
     */
    var needDealItems: MutableList<NeedDealItem> = mutableListOf()

    fun getUpcoming() {
        val map: Map<String, Any> = emptyMap()
        HttpManager.doGet(
            "ideal-new-common/api/pending/find", map,
            object : RxCallback(presenter.scheduleView.context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val allLines = result.getList(Array<NeedDealItem>::class.java)
                        // Clearing before adding makes repeated fetches replace the items rather
                        // than accumulate them.
                        needDealItems.clear()
                        needDealItems.addAll(allLines!!)
                        Log.d("TAG", "onSuccess: ${allLines.size}")
                        presenter.partRefresh(7, false)
                    } else presenter.scheduleView.showMessage(result.message)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    presenter.scheduleView.showMessage(errorMsg)
                }
            })
    }
}
