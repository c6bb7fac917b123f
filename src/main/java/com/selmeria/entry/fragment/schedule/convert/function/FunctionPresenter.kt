/*
 * Loads the current user's application list over HTTP and keeps it for FunctionConvert to read. On
 * success, fetchFunction stores the returned list, appends a trailing "app_more" entry and asks
 * the schedule presenter for a partial refresh. Non-success results and errors are shown as
 * messages through the schedule view. Until a fetch succeeds, getFunctionModels returns an empty
 * list.
 */
package com.selmeria.entry.fragment.schedule.convert.function

import com.selmeria.entry.fragment.model.Application
import com.selmeria.entry.fragment.model.FunctionData
import com.selmeria.entry.fragment.schedule.SchedulePresenter
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class FunctionPresenter(private var mSchedulePresenter: SchedulePresenter?) {

    /**
     * Each successful fetch assigns a new list reference, so a caller holding an earlier reference
     * keeps the old contents.
     */
    private var myApplications: MutableList<Application> = mutableListOf()
    private var functionModel: FunctionData? = null

    fun fetchFunction() {
        // The request carries no query parameters.
        val query: Map<String, Any> = HashMap()
        HttpManager.doGet(
            "ideal-new-user/api/user/layoutApplication/getUserApplication",
            query, object : RxCallback(mSchedulePresenter!!.scheduleView.context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        functionModel = result.getData(FunctionData::class.java)
                        // A null list in the response becomes an empty list, so the list always
                        // has at least one entry after the append below.
                        myApplications = functionModel!!.myApplicationList ?: ArrayList()
                        // This placeholder always sits last, after the user's own applications.
                        myApplications.add(Application("app_more", -1, "更多", 0, 0, "", "", false))
                        mSchedulePresenter!!.partRefresh(6, false)
                    } else mSchedulePresenter!!.scheduleView.showMessage(result.message)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    mSchedulePresenter!!.scheduleView.showMessage(errorMsg)
                }
            })
    }

    fun getFunctionModels() = myApplications
}
