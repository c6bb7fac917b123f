/*
 * Screen that shows leave-related data: unfinished tasks, leave-type statistics, a department
 * attendance-and-leave table, scheduling info and a monthly attendance summary. The routed fields
 * are filled from intent extras before initData runs, so their values can choose which requests it
 * starts. initData creates the presenter and, based on type and stepType, asks it for a subset of
 * the data. The presenter then calls back through the on* methods of AskLeaveDataView, which read
 * the presenter's public fields and fill the adapters or views that initView set up. The callbacks
 * expect initView to have run first, since every adapter and list is lateinit.
 */
package com.selmeria.affair.askleave

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmeria.affair.R
import com.selmeria.affair.askleave.adapter.AttendInfoAdapter
import com.selmeria.affair.askleave.adapter.DeptAttendAdapter
import com.selmeria.affair.askleave.adapter.LeaveTypeAdapter
import com.selmeria.affair.askleave.adapter.TaskAdapter
import com.selmeria.affair.askleave.presenter.AskLeaveDataPresenter
import com.selmeria.affair.askleave.view.AskLeaveDataView
import com.selmeria.base.BaseActivity
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils

/**
 * 请假数据
 */
class AskLeaveDataActivity : BaseActivity(), AskLeaveDataView {
    /**
     * Passed to getAttendanceAndLeave, which runs only when type is 1 and stepType is non-zero.
     */
    @JvmField
    var date: Long = 0L

    /**
     * Only 1 and 2 start any request in initData; any other value leaves the screen empty.
     */
    @JvmField
    var type: Int = 0

    /**
     * Matters only when type is 1, where a non-zero value adds the department table; when type is
     * 2, both branches make the same calls.
     */
    @JvmField
    var stepType: Int = 0

    @JvmField
    var postId: String = ""

    @JvmField
    var userId: String = ""

    @JvmField
    var orgId: String = ""

    @JvmField
    var deptId: String = ""


    /**
     * Set in initView; reading any of these lists before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rvTask: RecyclerView
    lateinit var rvHolidayStatical: RecyclerView
    lateinit var rvHolidayDept: RecyclerView
    lateinit var rvAttendInfo: RecyclerView
    lateinit var llAttend: LinearLayout

    lateinit var taskAdapter: TaskAdapter
    lateinit var leaveAdapter: LeaveTypeAdapter
    lateinit var deptAttendAdapter: DeptAttendAdapter
    lateinit var attendInfoAdapter: AttendInfoAdapter


    /**
     * Created in initData; every on* callback reads its result fields, such as taskList, stat and
     * attendanceAndLeave.
     */
    lateinit var presenter: AskLeaveDataPresenter

    override fun getContentViewId(): Int {
        return R.layout.activity_ask_leave_data
    }

    /**
     * Gives each of the four lists a vertical LinearLayoutManager and an empty adapter. Only the
     * leave-type list gets its header here; the other headers are attached in the callbacks once
     * data arrives.
     */
    override fun initView() {
        setTitle(getString(R.string.string_title_data_desc))
        rvTask = findViewById(R.id.recycler_view_task)
        rvHolidayStatical = findViewById(R.id.recycler_view_holiday_statical)
        rvHolidayDept = findViewById(R.id.recycler_view_holiday_dept)
        rvTask.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvHolidayDept.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvHolidayStatical.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        taskAdapter = TaskAdapter()
        rvTask.adapter = taskAdapter

        leaveAdapter = LeaveTypeAdapter()
        // Inflated with a null parent, so the layout_* attributes on the header's root are
        // ignored.
        val headLayout: View = layoutInflater.inflate(R.layout.affair_item_head_leave_type, null)
        leaveAdapter.setHeaderView(headLayout)
        rvHolidayStatical.adapter = leaveAdapter

        deptAttendAdapter = DeptAttendAdapter()
        rvHolidayDept.adapter = deptAttendAdapter

        rvAttendInfo = findViewById(R.id.recycler_view_attend_auditing_info)
        rvAttendInfo.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        attendInfoAdapter = AttendInfoAdapter()
        rvAttendInfo.adapter = attendInfoAdapter

        llAttend = findViewById(R.id.ll_view_attend)

    }

    /**
     * For type 1 and stepType 0, this loads tasks, leave types and attendance; a non-zero stepType
     * also loads the department table for deptId and date. For type 2, it loads leave types,
     * attendance and scheduling info.
     */
    override fun initData() {
        presenter = AskLeaveDataPresenter(this)
        when (type) {
            1 -> {
                if (stepType == 0) {
                    presenter.getNotCompleteTask(postId, userId)
                    presenter.getLeaveTypeList(postId, orgId, userId)
                    presenter.getAttendance(orgId, userId)

                } else {
                    presenter.getNotCompleteTask(postId, userId)
                    presenter.getAttendanceAndLeave(deptId, date)
                    presenter.getLeaveTypeList(postId, orgId, userId)
                    presenter.getAttendance(orgId, userId)

                }
            }
            2 -> {
                if (stepType == 0) {
                    presenter.getLeaveTypeList(postId, orgId, userId)
                    presenter.getAttendance(orgId, userId)
                    presenter.getAttendanceAuditingInfo(postId)
                } else {
                    presenter.getLeaveTypeList(postId, orgId, userId)
                    presenter.getAttendance(orgId, userId)
                    presenter.getAttendanceAuditingInfo(postId)
                }
            }
        }
    }

    /**
     * A fresh header is inflated and set on every call.
     */
    override fun onTaskUpdate() {
        val headLayout = layoutInflater.inflate(R.layout.affair_data_item_head, null)
        val title = headLayout.findViewById<TextView>(R.id.tv_head_name)
        title.text = "未完成任务"
        taskAdapter.setHeaderView(headLayout)
        taskAdapter.setNewInstance(presenter.taskList)

        // The list is only hidden here and is never made visible again, so a later non-empty
        // update stays hidden.
        if (presenter.taskList.isNullOrEmpty()) {
            rvTask.visibility = View.GONE
        }
    }

    /**
     * Builds a table: a title header, a row of date cells, one row per user from the adapter, and
     * a footer of leave proportions. Nothing is shown when the result is null or has no users.
     */
    override fun onAttendanceLeaveUpdate() {
        if (presenter.attendanceAndLeave != null) {
            val headLayout = layoutInflater.inflate(R.layout.affair_data_item_head, null)
            val title = headLayout.findViewById<TextView>(R.id.tv_head_name)
            title.text = "部门请假统计"
            if (presenter.attendanceAndLeave!!.userAttendances.isNotEmpty()) {
                val dateLayout = LinearLayout(this)
                dateLayout.setPadding(
                    ViewUtils.dp2px(
                        this,
                        20f
                    ), 0, ViewUtils.dp2px(this, 20f), 0
                )
                dateLayout.orientation = LinearLayout.HORIZONTAL
                dateLayout.removeAllViews()
                val empanels = getTextView()
                empanels.text = "部门成员"
                dateLayout.addView(empanels)
                // Column labels come only from the first user's dateLeaveTypes.
                for (bean in presenter.attendanceAndLeave!!.userAttendances[0].dateLeaveTypes) {
                    val dataText = getTextView()
                    dataText.text = bean.date
                    dateLayout.addView(dataText)
                }
                // Index 0 puts the title above the date row at index 1.
                deptAttendAdapter.addHeaderView(headLayout, 0)
                deptAttendAdapter.addHeaderView(dateLayout, 1)

                val footDateLayout = LinearLayout(this)
                footDateLayout.setPadding(
                    ViewUtils.dp2px(
                        this,
                        20f
                    ), 0, ViewUtils.dp2px(this, 20f), 0
                )
                footDateLayout.orientation = LinearLayout.HORIZONTAL
                footDateLayout.removeAllViews()
                val leaveEmpanels = getTextView()
                leaveEmpanels.text = "部门成员"
                footDateLayout.addView(leaveEmpanels)
                // Footer cell count is leaveProportions.size + 1. With seven dates and seven
                // proportions, both rows have eight cells, each one-eighth wide.
                if (presenter.attendanceAndLeave!!.leaveProportions.isNotEmpty()) {
                    for (bean in presenter.attendanceAndLeave!!.leaveProportions) {
                        val dataText = getTextView()
                        dataText.text = bean.leaveProportion
                        // Proportions flagged as warnings are drawn in red; the rest keep the
                        // default dark text.
                        if (bean.leaveProportionWarning) {
                            dataText.setTextColor(Color.parseColor("#F25C4A"))
                        }
                        footDateLayout.addView(dataText)
                    }
                }
                deptAttendAdapter.setFooterView(footDateLayout)
                deptAttendAdapter.setNewInstance(presenter.attendanceAndLeave!!.userAttendances)
            }
        }
    }

    /**
     * Makes one table cell. With weight 1 and MATCH_PARENT width, each cell in a horizontal row
     * gets an equal share of the width. The vertical padding of 8 is in raw pixels, unlike the
     * dp-converted row padding.
     */
    private fun getTextView(): TextView {
        val mSelectDateTV = TextView(this@AskLeaveDataActivity)
        mSelectDateTV.gravity = Gravity.CENTER
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        lp.weight = 1f
        mSelectDateTV.setBackgroundColor(Color.parseColor("#F6F6F6"))
        mSelectDateTV.textSize = 14f
        mSelectDateTV.setPadding(0, 8, 0, 8)
        mSelectDateTV.setTextColor(resources.getColor(R.color.color_black_333333))
        mSelectDateTV.layoutParams = lp
        return mSelectDateTV
    }

    /**
     * As with tasks, an empty or null list hides the leave-type table permanently.
     */
    override fun onLeaveRequestUpdate() {
        leaveAdapter.setNewInstance(presenter.leaveRequestList)
        if (presenter.leaveRequestList.isNullOrEmpty()) {
            rvHolidayStatical.visibility = View.GONE
        }
    }

    /**
     * The header reads "排班信息："; its view is replaced on each call.
     */
    override fun onAttendanceAuditingInfo() {
        val headLayout = layoutInflater.inflate(R.layout.affair_data_item_head, null)
        val title = headLayout.findViewById<TextView>(R.id.tv_head_name)
        title.text = "排班信息："
        attendInfoAdapter.setHeaderView(headLayout)
        attendInfoAdapter.setNewInstance(presenter.attendanceList)
    }

    /**
     * Clearing llAttend first keeps repeated updates from stacking cards. Each minute total is
     * turned into display text by DateHelper.getMinterToHour.
     */
    override fun onAttendDataUpdate() {
        if (presenter.stat != null) {
            llAttend.removeAllViews()
            val userMonthAttendStatisticsDTO = presenter.stat!!.userMonthAttendStatisticsDTO
            val headLayout = layoutInflater.inflate(R.layout.affair_attendance_item, null)
            val tvPlan = headLayout.findViewById<TextView>(R.id.tv_attend_plan)
            tvPlan.text = "应出勤：" + DateHelper.getMinterToHour(userMonthAttendStatisticsDTO.planAttendTotalMinute)

            val tvFact = headLayout.findViewById<TextView>(R.id.tv_attend_fact)
            tvFact.text = "实出勤：" + DateHelper.getMinterToHour(userMonthAttendStatisticsDTO.factAttendTotalMinute)

            val tvRemainPlan = headLayout.findViewById<TextView>(R.id.tv_attend_remaining_plan)
            tvRemainPlan.text = "可排班：" + DateHelper.getMinterToHour(userMonthAttendStatisticsDTO.remainingPlanMinute)


            val tvOverTime = headLayout.findViewById<TextView>(R.id.tv_fact_overtime_total)
            tvOverTime.text = DateHelper.getMinterToHour(userMonthAttendStatisticsDTO.factOvertimeTotalMinute)

            val tvAbsence = headLayout.findViewById<TextView>(R.id.tv_absence_time_total)
            tvAbsence.text = DateHelper.getMinterToHour(userMonthAttendStatisticsDTO.absenteeismTotalMinute)


            val tvException = headLayout.findViewById<TextView>(R.id.tv_exception_time)
            // This cell shows absenceTotalMinute, while tvAbsence above shows
            // absenteeismTotalMinute.
            tvException.text = DateHelper.getMinterToHour(userMonthAttendStatisticsDTO.absenceTotalMinute)


            val tvAskLeaveTime = headLayout.findViewById<TextView>(R.id.tv_ask_leave_total)
            tvAskLeaveTime.text =DateHelper.getMinterToHour(userMonthAttendStatisticsDTO.askForLeaveMinute)


            val tvExtraFactTime = headLayout.findViewById<TextView>(R.id.tv_extra_fact_attend_time)
            tvExtraFactTime.text =DateHelper.getMinterToHour(userMonthAttendStatisticsDTO.otherActualWorkMinute)


            val tvExtraTime = headLayout.findViewById<TextView>(R.id.tv_extra_attend_time)
            tvExtraTime.text = DateHelper.getMinterToHour(userMonthAttendStatisticsDTO.otherAddWorkMinute)
            llAttend.addView(headLayout)
        }
    }


    /**
     * The activity itself serves as the Context the presenter receives.
     */
    override fun getContext(): Context {
        return this
    }

    override fun showMessage(message: String) {
        showToast(message)
    }
}
