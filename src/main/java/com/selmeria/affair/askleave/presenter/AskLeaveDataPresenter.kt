/*
 * Gathers the read-only data a leave-request screen shows: unfinished tasks, leave types,
 * department attendance and leave, monthly attendance statistics and attendance auditing info.
 * Each request stores its decoded result in a public field and then calls a view callback, so each
 * field is meaningful only after its callback. Leave types are filtered after download, and date
 * ranges are built from java.util.Calendar in the device's default time zone. Failures and onError
 * calls are all passed to view.showMessage.
 */
package com.selmeria.affair.askleave.presenter

import com.syderen.attendance.bean.AttendMonthStatBean
import com.syderen.attendance.bean.LeaveRequestBean
import com.selmeria.affair.askleave.view.AskLeaveDataView
import com.selmeria.affair.entity.AttendanceAndLeave
import com.selmeria.affair.entity.DailyScheduleSimpleOutPutDTO
import com.selmeria.affair.entity.TaskEntity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper

import java.util.Calendar

class AskLeaveDataPresenter constructor(view: AskLeaveDataView) {

    private val view = view
    /**
     * Replaced, not appended to, by each successful getNotCompleteTask call.
     */
    var taskList = mutableListOf<TaskEntity>()
    var attendanceAndLeave: AttendanceAndLeave? = null
    /**
     * Holds the list already filtered by trimLeaveRequest once onLeaveRequestUpdate fires.
     */
    var leaveRequestList = mutableListOf<LeaveRequestBean>()
    var stat: AttendMonthStatBean? = null
    /**
     * Starts empty and is replaced by each successful getAttendanceAuditingInfo call.
     */
    var attendanceList = mutableListOf<DailyScheduleSimpleOutPutDTO>()


    fun getNotCompleteTask(postId: String, userId: String) {
        val map = mutableMapOf<String, Any>()
        map["postId"] = postId
        map["userId"] = userId
        HttpManager.doGet(
            "ideal-new-task/api/task/leave/postNotCompleteTask",
            map,
            object : RxCallback(view.context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        taskList = result.getList(Array<TaskEntity>::class.java)
                        view.onTaskUpdate()
                    } else {
                        view.showMessage(result.getMessage())
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    view.showMessage(errorMsg)
                }

            })
    }

    fun getLeaveTypeList(postId: String, orgId: String, userId: String) {
        val map = mutableMapOf<String, Any>()
        map["postId"] = postId
        map["orgId"] = orgId
        map["userId"] = userId
        HttpManager.doGet("ideal-new-attend/api/attend/affairLeave/getMyLeaveTypeList",
                map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    leaveRequestList =
                            result.getList(Array<LeaveRequestBean>::class.java)
                    // Filtering runs before the view callback, so the view never sees the removed
                    // entries.
                    trimLeaveRequest(leaveRequestList)
                    view.onLeaveRequestUpdate()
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
     * Removes items through the iterator, which avoids ConcurrentModificationException, and
     * changes the given list in place. Because that list is the field itself, the field is
     * filtered too.
     */
    private fun trimLeaveRequest(leaveRequestList: MutableList<LeaveRequestBean>) {
        val iterator = leaveRequestList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // The match is exact string equality, so a name with extra spaces or other text is
            // kept.
            if (item.leaveName == "哺乳假") {
                iterator.remove()
            }
        }
    }

    /**
     * The range runs from the day of date to four days later. For example, a date on the 30th of a
     * 31-day month gives endDate on the 3rd of the next month, because adding to DAY_OF_YEAR rolls
     * over. The time of day is dropped when formatting.
     */
    fun getAttendanceAndLeave(deptId: String, date: Long) {
        val calendar = Calendar.getInstance()
        val calendarEnd = Calendar.getInstance()
        calendar.timeInMillis = date
        calendarEnd.timeInMillis = date
        calendarEnd.add(Calendar.DAY_OF_YEAR, 4)
        val map = mutableMapOf<String, Any>()
        map["deptId"] = deptId
        map["beginDate"] = DateHelper.formatDate("yyyy-MM-dd", calendar.timeInMillis)
        map["endDate"] = DateHelper.formatDate("yyyy-MM-dd", calendarEnd.timeInMillis)
        HttpManager.doPostJson("ideal-new-attend/api/attend/dept/attendanceAndLeave",
                map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    attendanceAndLeave = result.getData(AttendanceAndLeave::class.java)
                    view.onAttendanceLeaveUpdate()
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }
        })
    }

    fun getAttendance(orgId: String, userId: String) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so the sixth month reads as 5 and is sent as 6.
        val month = calendar.get(Calendar.MONTH) + 1
        val map = HashMap<String, Any>()
        map["orgId"] = orgId
        map["userId"] = userId
        // The month always comes from the device's current time, so this method cannot request any
        // other month.
        map["yearMonth"] = DateHelper.getFormatDate(year, month)
        HttpManager.doGet("ideal-new-attend/api/app/getUserMonthAttend",
                map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    stat = result.getData(AttendMonthStatBean::class.java)
                    view.onAttendDataUpdate()
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                view.showMessage(errorMsg)
            }
        })
    }

    fun getAttendanceAuditingInfo(postId: String) {
        val map = mutableMapOf<String, Any>()
        map["postId"] = postId
        HttpManager.doGet("ideal-new-attend/api/attend/post/auditing/infos",
                map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // The field is assigned before onAttendanceAuditingInfo so the view can read
                    // the new list inside that callback.
                    attendanceList = result.getList(Array<DailyScheduleSimpleOutPutDTO>::class.java)
                    view.onAttendanceAuditingInfo()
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
