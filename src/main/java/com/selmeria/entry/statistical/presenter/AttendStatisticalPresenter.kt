/*
 * Loads attendance data for the statistics screen: the sub-user list, a user's organizations, a
 * month summary, the attendance dates around a given date, and one day's detail. Each method fills
 * a parameter map, issues a GET through HttpManager and hands the parsed result to a matching
 * AttendStatisticalView callback. Unsuccessful results and request errors go to showMessage
 * instead. Apart from the view, the only state kept is the member list, which is replaced on every
 * successful member fetch.
 */
package com.selmeria.entry.statistical.presenter

import com.google.gson.Gson
import com.syderen.attendance.bean.AttendMonthStatBean
import com.selmeria.entry.entity.SubUserAttendDetail
import com.selmeria.entry.entity.SubUserOrgData
import com.selmeria.entry.entity.UserAttendData
import com.selmeria.entry.fragment.jointlgs.model.JointMemberBean
import com.selmeria.entry.statistical.view.AttendStatisticalView
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import java.util.Calendar
import java.util.Date

class AttendStatisticalPresenter(view: AttendStatisticalView) {
    var attendStatisticalView: AttendStatisticalView = view
    /**
     * Holds the latest member list. It starts empty and each successful fetchMemberList replaces
     * it outright rather than merging into it.
     */
    private var mJointMemberBeans: MutableList<JointMemberBean> = ArrayList<JointMemberBean>()

    /**
     * Sends an empty parameter map. On success the list is stored and its first entry is flagged.
     * The same list object then goes to notifyDataChanged, so the view sees the flag.
     */
    fun fetchMemberList() {
        var param = mutableMapOf<String, Any>()
        HttpManager.doGet(
            "ideal-new-attend/api/attend/home/subUserList",
            param, object : RxCallback(attendStatisticalView.getContext(), false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val list =
                            result.getList(Array<JointMemberBean>::class.java)
                        mJointMemberBeans = list
                        // the first member is selected by default
                        if (mJointMemberBeans.isNotEmpty())
                            mJointMemberBeans[0].setSelectStatus(true)
                        attendStatisticalView.notifyDataChanged(mJointMemberBeans)
                    } else
                        attendStatisticalView.showMessage(result.message)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    attendStatisticalView.showMessage(errorMsg)
                }
            }
        )
    }

    /**
     * Sends userId as the only parameter and passes the parsed organization list unchanged to
     * finishFetchOrgList.
     */
    fun fetchOrgList(userId: String) {
        var param = mutableMapOf<String, Any>()
        param.put("userId", userId)
        HttpManager.doGet(
            "ideal-new-org/api/org/home/subUserOrgList",
            param, object : RxCallback(attendStatisticalView.getContext(), false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        var orgList =
                            result.getList(Array<SubUserOrgData>::class.java)
                        attendStatisticalView.finishFetchOrgList(orgList)
                    } else
                        attendStatisticalView.showMessage(result.message)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    attendStatisticalView.showMessage(errorMsg)
                }
            }
        )
    }

    /**
     * The month string is sent as given under the yearMonth key. Its format comes from the caller
     * and is not checked here.
     */
    fun fetchMonthAttend(userId: String, orgId: String, mCurrentSelectYearMonth: String) {
        var param = HashMap<String, Any>()
        param.put("orgId", orgId)
        param.put("userId", userId)
        param.put("yearMonth", mCurrentSelectYearMonth)
        HttpManager.doGet(
            "ideal-new-attend/api/app/getUserMonthAttend",
            param, object : RxCallback(attendStatisticalView.getContext(), false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val bean = result.getData(AttendMonthStatBean::class.java)
                        attendStatisticalView.finishFetchMonthAttend(bean)
                    } else
                        attendStatisticalView.showMessage(result.message)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    attendStatisticalView.showMessage(errorMsg)
                }
            }
        )
    }

    /**
     * Builds a window from one month before date to one month after it, at the same time of day,
     * then delegates to the millisecond overload. For 15 March 10:00 the range is 15 February
     * 10:00 to 15 April 10:00. Calendar.add clamps the day, so 31 January gives 31 December to 28
     * or 29 February.
     */
    fun fetchUserAttendList(userId: String, orgId: String, date: Date) {
        //查统计前后一个月
        var beforeCalendar = Calendar.getInstance()
        beforeCalendar.setTime(date)
        beforeCalendar.add(Calendar.MONTH, -1)
        var afterCalendar = Calendar.getInstance()
        afterCalendar.setTime(date)
        afterCalendar.add(Calendar.MONTH, 1)
        // An empty orgId stops here, after the window is computed, with no request and no view
        // callback.
        if(orgId.isEmpty()) return
        fetchUserAttendList(
            userId, orgId,
            beforeCalendar.timeInMillis, afterCalendar.timeInMillis
        )
    }

    /**
     * @param userId 用户Id
     * @param orgId 公司id
     * @param startDate 区间开始
     * @param endDate 区间结束
     */
    fun fetchUserAttendList(
        userId: String,
        orgId: String,
        startDate: Long,
        endDate: Long
    ) {
        // startDate and endDate are epoch milliseconds sent as Long values. Their order is not
        // checked.
        var param = mutableMapOf<String, Any>()
        param.put("userId", userId)
        param.put("orgId", orgId)
        param.put("startDate", startDate)
        param.put("endDate", endDate)
        HttpManager.doGet(
            "ideal-new-attend/api/attend/home/subUserAttendDateListNew",
            param, object : RxCallback(attendStatisticalView.getContext()) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        // The payload is parsed into a single UserAttendData object by a new Gson
                        // instance reading result.data, rather than through result.getData.
                        val resultBean =
                            Gson().fromJson(result.data, UserAttendData::class.java)
                        attendStatisticalView.finishFetchStatistical(resultBean)
                    } else
                        attendStatisticalView.showMessage(result.message)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    attendStatisticalView.showMessage(errorMsg)
                }
            }
        )
    }


    /**
     * attendDate is a millisecond timestamp for the day whose detail is wanted. The parsed
     * SubUserAttendDetail goes to finishFetchOnDay.
     */
    fun fetchAttendDetail(userId: String, orgId: String, attendDate: Long) {
        var param = mutableMapOf<String, Any>()
        param.put("userId", userId)
        param.put("orgId", orgId)
        param.put("attendDate", attendDate)
        HttpManager.doGet(
            "ideal-new-attend/api/attend/home/getSubUserAttendDetailNew",
            param, object : RxCallback(attendStatisticalView.getContext()) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val userAttendDetail =
                            result.getData(SubUserAttendDetail::class.java)
                        attendStatisticalView.finishFetchOnDay(userAttendDetail)
                    } else
                        attendStatisticalView.showMessage(result.message)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    attendStatisticalView.showMessage(errorMsg)
                }
            }
        )
    }
}
