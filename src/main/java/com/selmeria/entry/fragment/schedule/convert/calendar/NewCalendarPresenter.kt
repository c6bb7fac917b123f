/*
 * Loads one day's schedule from the "ideal-new-attend/api/schedule/simpleDay" endpoint and turns
 * it into CalendarCompareModel entries for the calendar result list. Conferences become type 1
 * entries keyed by their start time. Memos become type 2 entries keyed by a time parsed from their
 * date and time strings. The combined list goes to the schedule presenter's partReFresh with 8,
 * and the same list object is cleared and refilled on every successful response.
 */
package com.selmeria.entry.fragment.schedule.convert.calendar

import com.selmeria.entry.fragment.model.CalendarCompareModel
import com.selmeria.entry.fragment.model.CalendarDetailModel
import com.selmeria.entry.fragment.schedule.SchedulePresenter
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper

import org.joda.time.LocalDate

class NewCalendarPresenter(val mSchedulePresenter: SchedulePresenter) {
    /**
     * Shared across requests; only a successful response clears and refills it, so an error or
     * failed result leaves the previous day's entries here.
     */
    val list = mutableListOf<CalendarCompareModel>()
    fun fetchAndShowData(date: LocalDate) {
        val params = HashMap<String, Any>()
        // DateHelper builds the startDate request value from the year, month and day numbers.
        val formatDate = DateHelper.getFormatDate(date.year,date.monthOfYear,date.dayOfMonth)
        params["startDate"] = formatDate
        HttpManager.doGet(
            "ideal-new-attend/api/schedule/simpleDay", params,
            object : RxCallback(mSchedulePresenter.scheduleView.context,false) {
                override fun onSuccess(result: RxResult) {
                    // The progress indicator is dismissed in both onSuccess and onError.
                    mSchedulePresenter.scheduleView.dismissProgress()
                    if (result.isSuccess) {
                        val data = result.getData(CalendarDetailModel::class.java)
                        list.clear()
                        // Conferences are added before memos, so as built, every conference
                        // precedes every memo whatever their times.
                        if (!data.conference.isNullOrEmpty()) {
                            for (meet in data.conference!!) {
                                list.add(
                                    CalendarCompareModel(
                                        1,
                                        meet.startTime,
                                        meet
                                    )
                                )
                            }
                        }
                        if (!data.memo.isNullOrEmpty()) {
                            for (schedule in data.memo!!) {
                                // Date and time are joined with one space to fit the "yyyy-MM-dd
                                // HH:mm" pattern, e.g. a memo time of "14:05" is appended after
                                // its date.
                                val timeByFormatString = DateHelper.getTimeByFormatString(
                                    schedule.date + " " + schedule.time,
                                    "yyyy-MM-dd HH:mm"
                                )
                                list.add(
                                    CalendarCompareModel(
                                        2,
                                        timeByFormatString,
                                        schedule
                                    )
                                )
                            }
                        }
                        // Hands over the shared list with 8, the same number CalendarResultConvert
                        // passes when its footer is toggled.
                        mSchedulePresenter.partReFresh(8,false,list)
                    } else {
                        // A result that is not a success shows the server's message and leaves the
                        // list as it was.
                        mSchedulePresenter.scheduleView.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    // Transport errors show errorMsg, and no refresh is sent.
                    mSchedulePresenter.scheduleView.dismissProgress()
                    mSchedulePresenter.scheduleView.showMessage(errorMsg)
                }
            })
    }
}
