/*
 * Fetches post scores for one week. The single-Calendar fetchData works out that week's Sunday and
 * Saturday and hands both to the two-Calendar overload. That overload sends them as epoch
 * milliseconds and passes the parsed ScoreStatisticalData list to updateView. Unsuccessful results
 * and errors go to showMessage.
 */
package com.selmeria.entry.statistical.presenter

import com.selmeria.entry.entity.ScoreStatisticalData
import com.selmeria.entry.statistical.view.ScoreStatisticalView
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import java.util.Calendar

class ScoreStatisticalPresenter(view:ScoreStatisticalView) {
    var scoreStatisticalView: ScoreStatisticalView = view
    /**
     * Builds the week containing calendar, running from Sunday to Saturday, and fetches scores for
     * it. The week always starts on Sunday, whatever the default locale's first day of week.
     */
    fun fetchData(calendar: Calendar) {
        var startDate = Calendar.getInstance()
        // firstDayOfWeek is set before DAY_OF_WEEK so that the Sunday chosen is the one opening
        // the input's week. For a Wednesday input, the start is the Sunday three days earlier at
        // 00:00:00. A Sunday input keeps its own day.
        startDate.firstDayOfWeek = Calendar.SUNDAY
        startDate.setTime(calendar.getTime())
        startDate.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        startDate.set(Calendar.HOUR_OF_DAY, 0)
        startDate.set(Calendar.MINUTE, 0)
        startDate.set(Calendar.SECOND, 0)
        var endDate = Calendar.getInstance()
        endDate.firstDayOfWeek = Calendar.SUNDAY
        endDate.setTime(calendar.getTime())
        // The end is Saturday at 00:00:00, the start of that day, six days after the start. For a
        // Wednesday input it is three days later.
        endDate.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
        endDate.set(Calendar.HOUR_OF_DAY, 0)
        endDate.set(Calendar.MINUTE, 0)
        endDate.set(Calendar.SECOND, 0)
        fetchData(startDate, endDate)
    }

    fun fetchData(startDate: Calendar, endDate: Calendar) {
        var param = mutableMapOf<String, Any>()
        // The start goes out under the key beginDate, not startDate as in the other presenters'
        // range requests.
        param.put("beginDate",startDate.getTime().getTime())
        param.put("endDate",endDate.getTime().getTime())
        HttpManager.doGet(
            "ideal-new-attend/api/assist/getOrgPostScore",
            param, object : RxCallback(scoreStatisticalView.getContext()) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val scoreStatisticalDatas =
                            result.getList(Array<ScoreStatisticalData>::class.java)
                        scoreStatisticalView.updateView(scoreStatisticalDatas)
                    } else {
                        scoreStatisticalView.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    scoreStatisticalView.showMessage(errorMsg)
                }
            }
        )
    }
}
