/*
 * Shows a manager's history of member evaluations, filtered by department, member and calendar
 * date. Loading starts in initData with one request for the departments and their users. The first
 * department is then applied through setDeptNameAction, which picks that department's first user
 * and fetches that user's scores. A new department from the popup, a new user from the horizontal
 * list or a new date from the calendar each end in getMyScoreSubUserHis. That call sends whatever
 * selectDeptId, selectUserId and dateString hold at that moment and replaces the score list, so
 * these three fields are the state every path shares.
 */
package com.selmeria.entry.evaluate

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmeria.affair.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.common.view.LigaturePainter
import com.selmeria.common.widget.IosAlertDialog
import com.selmeria.entry.entity.EvaluationScoreDetailDTO
import com.selmeria.entry.entity.ScoreDeptDto
import com.selmeria.entry.entity.User
import com.selmeria.entry.evaluate.adapter.NewDeptUserAdapter
import com.selmeria.entry.evaluate.adapter.ScoreDeptDetailAdapter
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLPopWindow
import com.necer.calendar.Miui10Calendar
import com.necer.enumeration.CalendarState
import com.necer.enumeration.DateChangeBehavior
import java.util.Date
import java.util.LinkedHashMap

class EvaluateHisDeptActivity : BaseTitleActivity() {

    lateinit var tvDeptName: TextView
    lateinit var rvUserList: RecyclerView
    lateinit var rvHistory: RecyclerView

    lateinit var nCalendar: Miui10Calendar
    lateinit var tvDate: TextView

    /**
     * Last date reported by the calendar listener; dateString is formatted from it.
     */
    var mLocalDate: Date = Date()//公历日期
    var currentDate: String = ""
    /**
     * Sent as gradeDate in yyyy-MM-dd form; it stays empty until the calendar listener reports a
     * date.
     */
    var dateString: String = ""

    /**
     * Stays null until the department request succeeds; popup positions and the index given to
     * setDeptNameAction both refer to this list's order.
     */
    var deptList: List<ScoreDeptDto>? = null

    lateinit var userAdapter: NewDeptUserAdapter
    lateinit var scoreAdapter: ScoreDeptDetailAdapter

    /**
     * Sent as subUserId; it is cleared when the chosen department has no users.
     */
    var selectUserId: String = ""
    /**
     * Sent as departmentId; it is set whenever a department is applied, including one with no
     * users.
     */
    var selectDeptId: String = ""

    override fun getContentViewId(): Int {
        return com.selmeria.entry.gwy.R.layout.activity_evaluate_his_dept
    }

    override fun initView() {
        titleView?.setTitle("属员考评历史")
        tvDeptName = findViewById(R.id.tv_dept_name)
        rvUserList = findViewById(com.selmeria.entry.gwy.R.id.recycler_view_user_list)
        rvHistory = findViewById(com.selmeria.entry.gwy.R.id.recyclerView_his)
        // The popup opens only after departments have loaded, and the tapped position is handed to
        // setDeptNameAction as the list index.
        tvDeptName.setOnClickListener {
            if (!deptList.isNullOrEmpty()) {
                val popWindow = GLPopWindow(this, deptList) { i ->
                    setDeptNameAction(i)
                }
                popWindow.setTitle("选择部门")
                popWindow.showPopupWindow(tvDeptName)
            }
        }
        rvHistory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvUserList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        userAdapter = NewDeptUserAdapter()
        // Quick repeat taps are ignored. Otherwise only the tapped row is flagged as selected,
        // every row is redrawn, and that user's history is requested.
        userAdapter.setOnItemClickListener { adapter, view, position ->
            if (ViewUtils.isFastClick()) return@setOnItemClickListener
            adapter.data.forEachIndexed { index, _ ->
                (adapter.data[index] as User).isSelectStatus = index == position
            }
            adapter.notifyDataSetChanged()
            selectUserId = (adapter.data[position] as User).userId
            getMyScoreSubUserHis()
        }
        rvUserList.adapter = userAdapter

        scoreAdapter = ScoreDeptDetailAdapter()
        // The adapter shows this view in place of rows whenever the score list is empty.
        val emptyView = layoutInflater.inflate(com.sk.weichat.R.layout.empty_layout_professional, null)
        emptyView.findViewById<TextView>(com.necer.R.id.text).text = "暂无评分"
        scoreAdapter.setEmptyView(emptyView)
        rvHistory.adapter = scoreAdapter
        initCalendar()
    }

    /**
     * i must be a valid index into deptList: 0 after loading, or the popup position after a tap.
     */
    fun setDeptNameAction(i: Int) {
        if (!deptList.isNullOrEmpty()) {
            val deptItem = deptList!![i]
            tvDeptName.text = deptItem.showName
            selectDeptId = deptItem.departmentId
            // The selection flag is set before the list reaches the adapter, so the first row is
            // drawn as selected.
            if (!deptItem.userList.isNullOrEmpty()) {
                // The department's first user becomes the selection and is queried at once. With
                // no users, no request is made and selectUserId is cleared.
                deptItem.userList!![0].isSelectStatus = true
                selectUserId = deptItem.userList!![0].userId
                getMyScoreSubUserHis()
            } else {
                selectUserId = ""
            }
            // The adapter receives a mutable copy of the department's users, so later flag changes
            // through the adapter act on that copy's elements.
            userAdapter.setNewInstance(deptItem.userList.toMutableList())
        } else {
            // With no departments, a dialog that cannot be dismissed by tapping outside finishes
            // the screen on confirm.
            val dialog = IOSDialog.Builder(this)
                .setTitle("提醒")
                .setMessage("当前暂无部门管理")
                .setPositiveButton("确定") { _, _ ->
                    finish()
                }.create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    override fun initData() {
        getMyScoreSubUserList()
    }

    private fun initCalendar() {
        nCalendar = findViewById(R.id.calendar)
        nCalendar.calendarPainter = LigaturePainter(this)

        tvDate = findViewById(com.selmeria.entry.gwy.R.id.tv_date)
        val ivArrow: View = findViewById(com.selmeria.entry.gwy.R.id.iv_arrow)
        var mState = CalendarState.WEEK
        //月视图与周视图切换的监听
        nCalendar.setOnCalendarStateChangedListener {
            mState = it
            if (it == CalendarState.MONTH) {
                (ivArrow as ImageView).setImageResource(com.sk.weichat.R.drawable.icon_arrow_up)
            } else if (it == CalendarState.WEEK) {
                (ivArrow as ImageView).setImageResource(com.sk.weichat.R.drawable.icon_arrow_down)
            }
        }

        (ivArrow as ImageView).setOnClickListener {
            // The arrow switches between month and week view; any other calendar state is left
            // unchanged.
            if (nCalendar.calendarState == CalendarState.MONTH) {
                nCalendar.toWeek()
            } else if (nCalendar.calendarState == CalendarState.WEEK) {
                nCalendar.toMonth()
            }
        }

        //日历切换的监听
        nCalendar.setOnCalendarChangedListener { calendar, year, month, localDate, dateChangeBehavior ->
            mLocalDate = localDate.toDate()
            dateString = DateHelper.formatDate("yyyy-MM-dd", mLocalDate.time)
            setTitleDate(localDate.year, localDate.monthOfYear)
            dealCalenderChange(dateChangeBehavior == DateChangeBehavior.CLICK)
        }
        val tvLastMonth = findViewById<ImageView>(com.selmeria.entry.gwy.R.id.tv_month_left)
        val tvNextMonth = findViewById<ImageView>(com.selmeria.entry.gwy.R.id.tv_month_right)
        // These buttons only page the calendar; the change listener above does the rest.
        tvLastMonth.setOnClickListener {
            nCalendar.toLastPager()
        }
        tvNextMonth.setOnClickListener {
            nCalendar.toNextPager()
        }

        // A starting date is pushed to the calendar only when dateString is already non-empty.
        if (!TextUtils.isEmpty(dateString)) {
            nCalendar.setInitializeDate(dateString)
        }
    }

    /**
     * 设置日期
     */
    private fun setTitleDate(currentYear: Int, currentMonth: Int) {
        // currentDate keeps the numeric year-month, while the header shows the Chinese-style year
        // and month text.
        currentDate = DateHelper.getFormatDate(currentYear, currentMonth)
        val sb = StringBuilder()
        sb.append(DateHelper.getFormatDateWithCN(currentYear, currentMonth))
        tvDate.text = sb.toString()
    }

    /**
     * A refetch follows both taps and page turns, so isClick does not change the outcome.
     */
    private fun dealCalenderChange(isClick: Boolean) {
        getMyScoreSubUserHis()
    }

    /**
     * 获取部门
     */
    private fun getMyScoreSubUserList() {
        // No parameters are sent; the server decides which departments this user manages.
        val params = LinkedHashMap<String, Any?>()
        HttpManager.doGet("ideal-new-attend/api/attend/gradeNew/history/historyDeptUserList", params, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // After a server failure or a network error, deptList keeps its old value, so
                    // the department popup stays closed if nothing has loaded.
                    deptList = result.getList(Array<ScoreDeptDto>::class.java)
                    // Only a non-empty list reaches setDeptNameAction; an empty list shows the
                    // dialog below, which finishes the screen on confirm.
                    if (!deptList.isNullOrEmpty()) setDeptNameAction(0)
                    if (deptList.isNullOrEmpty()) {
                        IosAlertDialog(this@EvaluateHisDeptActivity, "{当前暂无部门管理") {
                            it?.dismiss()
                            finish()
                        }.show()
                    }
                } else {
                    showToast(result.resultMsg)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    /**
     * 评分信息
     */
    private fun getMyScoreSubUserHis() {
        // LinkedHashMap keeps the parameters in insertion order.
        val params = LinkedHashMap<String, Any?>()
        //部门代号
        params.put("departmentId", selectDeptId)
        //日期
        params.put("gradeDate", dateString)
        //用户id
        params.put("subUserId", selectUserId)
        HttpManager.doGet("ideal-new-attend/api/attend/gradeNew/history/historyDeptUserDetail", params, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val detailList = result.getList(Array<EvaluationScoreDetailDTO>::class.java)
                    // The whole list is replaced, so a date or user with no scores falls back to
                    // the empty view.
                    scoreAdapter.setNewInstance(detailList)
                } else {
                    showToast(result.resultMsg)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }
}
