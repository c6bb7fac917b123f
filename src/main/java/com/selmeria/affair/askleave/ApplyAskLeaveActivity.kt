/*
 * Runs the leave request screen in three modes, chosen in initData and onHandleDetail: a new
 * request, a reopened draft (stepType 0) and an approval step (stepType 1 to 4). AskLeavePresenter
 * does the server work and calls back through AskLeaveView; those callbacks write into fields such
 * as selectPost, selectLeaveType, leaveDays and leaveMinutes, and into views bound by the header
 * builders. Picking a post, leave type, dates or times runs through onCalendarChange,
 * onCalendarDayShow and onCalendarTimeChange, which set leaveApplyType and either count days
 * locally or ask the presenter for days or minutes. Submitting uploads attachments first, then
 * getLeaveAffairDTO checks the fields and builds the JSON payload that the presenter sends.
 */
package com.selmeria.affair.askleave

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmeria.affair.AskLeaveUtils
import com.selmeria.affair.LeaveType
import com.selmeria.affair.R
import com.selmeria.affair.askleave.presenter.AskLeavePresenter
import com.selmeria.affair.askleave.view.AskLeaveView
import com.selmeria.affair.base.AffairSheetAdapter
import com.selmeria.affair.entity.AffairSheetConstantUtils
import com.selmeria.affair.entity.AffairStartDTO
import com.selmeria.affair.entity.AffairType
import com.selmeria.affair.entity.HandleDetail
import com.selmeria.affair.entity.JournalPost
import com.selmeria.affair.entity.LeaveAffairDTO
import com.selmeria.affair.entity.LeaveApplyTotalMinutesBackDTO
import com.selmeria.affair.entity.LeaveDateScheduleDTO
import com.selmeria.affair.entity.LeaveRequestEntity
import com.selmeria.affair.entity.TaskEntity
import com.selmeria.affair.entity.model.AnnualAttendDto
import com.selmeria.affair.entity.model.AttendLeaveRuleSetDTO
import com.selmeria.affair.entity.model.LeaveAuthDto
import com.selmeria.affair.entity.model.LeaveDayNewVO
import com.selmeria.affair.entity.sheet.SheetDeduction
import com.selmeria.affair.entity.sheet.SheetHead
import com.selmeria.affair.entity.sheet.SheetPic
import com.selmeria.affair.entity.sheet.SheetSingleEdit
import com.selmeria.base.BaseActivity
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.entity.Attachment
import com.selmeria.common.fragment.PhotoFragment
import com.selmeria.common.utils.OnFileCallBack
import com.selmeria.common.utils.UploadUtils
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.GsonUtil
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLDialog
import com.selmeria.widget.GLPopAdapter
import com.selmeria.widget.GLPopWindow
import com.selmeria.widget.SimpleGLItemBean
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * 说明: 请假，开始页面包含：请假卡片，审核页面，暂存页面
 */
class ApplyAskLeaveActivity : BaseActivity(), AskLeaveView {

    @JvmField
    var stepId = ""

    /**
     * Views from tvCaution to tvLeaveStyleTime are bound only in getAskLeaveHeadView, except
     * tvName and tvPoster, which getHeadView also binds, and tvTips, which getFooterView binds.
     * The approval screen never inflates the leave header, so callbacks that touch these views
     * check isInitialized first.
     */
    private lateinit var recycleView: RecyclerView
    private lateinit var btnConfirm: Button
    private lateinit var btnSave: Button
    private lateinit var btnGoBack: Button
    private lateinit var headView: View
    private lateinit var adapter: AffairSheetAdapter
    private lateinit var tvCaution: TextView
    private lateinit var tvName: TextView
    private lateinit var tvPoster: TextView
    private lateinit var tvLeaveType: TextView
    private lateinit var tvStartDate: TextView
    private lateinit var tvEndDate: TextView
    private lateinit var tvStartTime: TextView
    private lateinit var tvEndTime: TextView
    private lateinit var tvAskLeaveHour: TextView
    private lateinit var etDeductionHour: EditText
    private lateinit var tvTips: TextView
    private lateinit var checkBoxDeduction: CheckBox
    private lateinit var tvDeductionType: TextView
    private lateinit var tvDeductionUnit: TextView
    private lateinit var tvLeaveStyle: TextView
    private lateinit var tvLeaveStyleTime: TextView
    private lateinit var presenter: AskLeavePresenter

    /**
     * Form rows handed to the adapter; each mode replaces the list. changeSheetHead and
     * verifyAffair search it, while remark, suggestion and fragment read adapter.data instead.
     */
    private var sheetList: MutableList<MultiItemEntity> = ArrayList()

    //当前选择的岗位
    private var selectPost: JournalPost? = null

    /**
     * Chosen leave type. onGetLeaveRuleSet overwrites its leaveUnit and accountMethod in place; an
     * accountMethod of 1 makes the day count come from the server instead of from the calendar
     * difference.
     */
    private var selectLeaveType: LeaveRequestEntity? = null
    /**
     * The date pickers set startCal to 00:00 and endCal to 23:59 of the chosen days, so the
     * same-day check and the day difference cover whole days.
     */
    var startCal: Calendar? = null
    var endCal: Calendar? = null
    /**
     * "HH:mm" strings from the time pickers; only hour-mode requests (leaveApplyType 1) require
     * and send them.
     */
    var startTime: String? = null
    var endTime: String? = null
    /**
     * 0 means by day, 1 by hour and 2 deduction. It picks the branch in getLeaveAffairDTO and is
     * set by onCalendarDayShow, onGetLeaveDayDaily, the style popup and the deduction checkbox.
     */
    private var leaveApplyType = 0
    /**
     * Minutes returned by the server for an hour-mode range. onGetTotalFail and a null result
     * reset it to 0, and getLeaveAffairDTO then refuses hour-mode submission.
     */
    var leaveMinutes = 0
    /**
     * Working days reported by onGetLeaveDayDaily. It is sent instead of the calendar difference
     * when accountMethod is 1, and a value of 0 blocks submission.
     */
    var leaveDays = 0
    /**
     * Index picked in the deduction-type popup: 0 for the hour-based label and 1 for the day-based
     * one. It selects the minute multiplier of 60 or 480 in getLeaveAffairDTO.
     */
    private var yearLeaveType = 0
    /**
     * Leave id to reselect once the leave-type list arrives. Only showTempSaveView sets it, so a
     * new request starts with no type selected.
     */
    var leaveTypeTag: String? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_apply_ask_leave
    }

    /**
     * Starts with the basic header from getHeadView, which binds only tvName and tvPoster; the
     * start and draft modes later swap in the full leave header.
     */
    override fun initView() {
        recycleView = findViewById(R.id.recycler_view)
        btnConfirm = findViewById(R.id.btn_submit)
        btnSave = findViewById(R.id.btn_save)
        btnGoBack = findViewById(R.id.btn_go_back)
        recycleView.layoutManager = LinearLayoutManager(this)
        adapter = AffairSheetAdapter(this, supportFragmentManager)
        headView = getHeadView(recycleView)
        adapter.setHeaderView(headView)

        recycleView.adapter = adapter
    }

    override fun initData() {
        presenter = AskLeavePresenter(this)
        //判断是新起请假事务还是审核事务
        if (TextUtils.isEmpty(stepId)) {
            showStartAffair()

            adapter.setFooterView(getFooterView(recycleView))

            // The result arrives in onGetLeaveAuth, which may close the screen through
            // showErrorDialog.
            presenter.getLeaveAuth()

        } else {
            // The result arrives in onHandleDetail, which picks the draft or approval view by
            // stepType.
            presenter.getHandleDetail(stepId)
        }

    }

    private fun showStartAffair() {
        title = getString(R.string.string_title_ask_leave)
        titleView.setRightTextVisibility(View.VISIBLE)
        titleView.setRightText(R.string.string_data_info)
        // The data-info link opens only after getMyPostUpdate has set selectPost; before that a
        // tap does nothing.
        titleView.setOnClickRight(View.OnClickListener {
            //防重复点击
            if (ViewUtils.isFastClick()) return@OnClickListener
            if (selectPost != null) {
                ARouter.getInstance()
                    .build("/affair/activity_apply_ask_leave_data")
                    .withString("postId", selectPost!!.postId)
                    .withString("userId", selectPost!!.userId)
                    .withString("orgId", selectPost!!.orgId)
                    .withString("deptId", selectPost!!.departmentId)
                    .withInt("type", 1)
                    .navigation()
            }
        })

        btnConfirm.text = getString(R.string.string_confirm_admit)

        btnSave.text = getString(R.string.string_confirm_save)

        btnGoBack.visibility = View.GONE

        // The reply reaches getMyPostUpdate, which selects the first post and then requests that
        // post's leave types.
        presenter.getJournalMyPostList()
        btnConfirm.setOnClickListener {
            //防重复点击
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // commitType 0 submits the new request through presenter.commitData.
            GLDialog.build(this@ApplyAskLeaveActivity).setTitle("提醒").setMsg("确定发起该事务么？")
                .setLeftButton("取消") {}.setRightButton("确定") { startAffair(0) }
                .show()
        }

        btnSave.setOnClickListener {
            //防重复点击
            if (ViewUtils.isFastClick()) return@setOnClickListener
            GLDialog.build(this@ApplyAskLeaveActivity).setTitle("提醒").setMsg("确定暂存该事务么？")
                .setLeftButton("取消") {}.setRightButton("确定") {
                    // commitType 1 stores the request as a draft through presenter.templateSave.
                    startAffair(1)
                }
                .show()
        }
        // Replaces the basic header with the leave header, which rebinds tvName and tvPoster
        // together with every picker view.
        headView = getAskLeaveHeadView(recycleView)
        adapter.setHeaderView(headView)
        sheetList = AffairSheetConstantUtils.getStartLeaveList()
        adapter.setNewInstance(sheetList)
    }

    /**
     * Rebuilds the form from a saved draft. It parses the stored LeaveAffairDTO, then restores the
     * post, dates, times, leave type and mode, and shows the matching layout.
     */
    private fun showTempSaveView(detail: HandleDetail) {
        title = getString(R.string.string_title_ask_leave)
        titleView.setRightTextVisibility(View.VISIBLE)
        titleView.setRightText(R.string.string_data_info)
        titleView.setOnClickRight(View.OnClickListener {
            //防重复点击
            if (ViewUtils.isFastClick()) return@OnClickListener
            ARouter.getInstance()
                .build("/affair/activity_apply_ask_leave_data")
                .withString("postId", detail.postId)
                .withString("userId", detail.userId)
                .withString("orgId", detail.orgId)
                .withString("deptId", detail.departmentId)
                .withInt("stepType", detail.stepType)
                .withInt("type", 1)
                .navigation()
        })

        // The reply reaches onMyLeaveTypeUpdate, which uses leaveTypeTag (set further down in this
        // method) to reselect the saved type.
        presenter.getMyLeaveTypeList(detail.postId, detail.orgId)
        btnConfirm.text = "提交"
        btnSave.text = "删除"
        btnGoBack.visibility = View.GONE

        btnConfirm.setOnClickListener {
            //防重复点击
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            GLDialog.build(this@ApplyAskLeaveActivity).setTitle("提醒").setMsg("确定发起该事务么？")
                .setLeftButton("取消") {}.setRightButton("确定") { startAffair(2) }
                .show()
        }

        btnSave.setOnClickListener {
            //防重复点击
            if (ViewUtils.isFastClick()) return@setOnClickListener
            // In draft mode the second button deletes: it confirms and then closes the affair.
            closeAffair()
        }

        headView = getAskLeaveHeadView(recycleView)
        tvName.text = detail.userName
        tvPoster.text = detail.orgName
            .toString() + " - " + detail.departmentName + " -" + detail.postName
        sheetList = AffairSheetConstantUtils.getTempSaveList(detail)
        val dto =
            GsonUtil.buildGson().fromJson(detail.data, LeaveAffairDTO::class.java)
        // Holds only the saved leave id and name, with the other fields zero, false or empty;
        // onMyLeaveTypeUpdate replaces it with the full list entry whose leaveId matches
        // leaveTypeTag.
        selectLeaveType = LeaveRequestEntity(
            0, 0, false, false, dto.leaveTypeId ?: "", 0, dto.leaveName ?: "", 0, 0, 0, "", 0, 0
        )
        adapter.setHeaderView(headView)
        adapter.setFooterView(getFooterView(recycleView))
        adapter.setNewInstance(sheetList)
        // A draft without a type value reopens in hour mode (1).
        leaveApplyType = dto.type?.toInt() ?: 1
        // The post is rebuilt from the handle detail; the fields this screen does not read are
        // left empty.
        selectPost = JournalPost(
            detail.departmentId,
            detail.departmentName,
            detail.orgId,
            detail.orgName,
            "", "", "", "", "", "", "", "", "",
            detail.postId,
            detail.postName,
            detail.userId,
            detail.userName
        )
        // The restored dates get the same hour and minute as the pickers give (00:00 for the
        // start, 23:59 for the end), so the day checks behave as they do after a fresh pick.
        if (dto.startAttendDateL != null) {
            val timeMillis = dto.startAttendDateL!!.toLong()
            startCal = Calendar.getInstance()
            startCal!!.timeInMillis = timeMillis
            startCal!![Calendar.HOUR_OF_DAY] = 0
            startCal!![Calendar.MINUTE] = 0
            tvStartDate.text = DateHelper.formatDate("yyyy-MM-dd", timeMillis)
        }
        if (dto.endAttendDateL != null) {
            val timeMillis = dto.endAttendDateL!!.toLong()
            endCal = Calendar.getInstance()
            endCal!!.timeInMillis = timeMillis
            endCal!![Calendar.HOUR_OF_DAY] = 23
            endCal!![Calendar.MINUTE] = 59
            tvEndDate.text = DateHelper.formatDate("yyyy-MM-dd", timeMillis)
        }
        if (dto.startTime != null) {
            startTime = dto.startTime
            tvStartTime.text = startTime
        }
        if (dto.endTime != null) {
            endTime = dto.endTime
            tvEndTime.text = endTime
        }
        leaveTypeTag = dto.leaveTypeId
        yearLeaveType = dto.yearLeaveType?.toInt() ?: 0
        //按抵扣申请
        if (leaveApplyType == 2) {
            checkBoxDeduction.isChecked = true
            headView.findViewById<View>(R.id.layout_deduction).visibility = View.VISIBLE
            headView.findViewById<View>(R.id.layout_deduction_sub).visibility = View.VISIBLE
            headView.findViewById<View>(R.id.ll_apply_leave).visibility = View.GONE
            headView.findViewById<View>(R.id.fl_layout_leave_time).visibility =
                View.GONE
            if (yearLeaveType == 0) {
                tvDeductionType.text = "按小时抵扣"
                tvDeductionUnit.text = "工时"
            } else {
                tvDeductionType.text = "按天抵扣"
                tvDeductionUnit.text = "天"
            }
            changeSheetHead("抵扣说明")
        } else {
            changeSheetHead("请假说明")
            // Hour mode shows the start and end time row and hides the day count; day mode does
            // the opposite.
            if (leaveApplyType == 1) {
                tvLeaveStyle.text = "按小时请假"
                tvLeaveStyleTime.visibility = View.GONE
                headView.findViewById<View>(R.id.fl_layout_leave_time).visibility =
                    View.VISIBLE
            } else {
                tvLeaveStyle.text = "按天请假"
                tvLeaveStyleTime.visibility = View.VISIBLE
                headView.findViewById<View>(R.id.fl_layout_leave_time).visibility = View.GONE
            }
            val askLeaveType = selectLeaveType
            if (askLeaveType != null) {
                // The deduction option appears only for annual leave while
                // AskLeaveUtils.isTodayIn5 holds, and it also requests attendance data for
                // onGetAnnualAndAttend.
                if (askLeaveType.property == LeaveType.ANNUAL_LEAVE.type && AskLeaveUtils.isTodayIn5()) {
                    headView.findViewById<View>(R.id.layout_deduction).visibility =
                        View.VISIBLE
                    if (selectPost != null) {
                        presenter.getAnnualAndAttend(selectPost!!)
                    }
                } else {
                    headView.findViewById<View>(R.id.layout_deduction).visibility = View.GONE
                }
                tvTips.text = AskLeaveUtils.leaveTipsString(
                    askLeaveType.property,
                    leaveApplyType == 2
                )
            }
        }
    }

    /**
     * Returns the first entry whose leaveName equals the annual leave name, or null. A null result
     * makes a deduction submission stop with a toast.
     */
    private fun getYearLeaveEntity(list: List<LeaveRequestEntity>): LeaveRequestEntity? {
        for (entity in list) {
            if (entity.leaveName == "年休假") {
                return entity
            }
        }
        return null
    }

    /**
     * Approval screen. It keeps the basic header from initView, so the leave pickers are never
     * bound here.
     */
    private fun showVerifyView(detail: HandleDetail) {
        titleView.setRightTextVisibility(View.VISIBLE)
        titleView.setRightText(R.string.string_data_info)
        titleView.setOnClickRight(View.OnClickListener {
            //防重复点击
            if (ViewUtils.isFastClick()) return@OnClickListener
            // The DTO is parsed on each tap so that the data page gets the request's start date
            // when one exists.
            val dto =
                GsonUtil.buildGson().fromJson(detail.data, LeaveAffairDTO::class.java)
            ARouter.getInstance()
                .build("/affair/activity_apply_ask_leave_data")
                .withString("postId", detail.postId)
                .withString("userId", detail.userId)
                .withString("orgId", detail.orgId)
                .withString("deptId", detail.departmentId)
                .withInt("stepType", detail.stepType)
                .apply { dto.startAttendDateL?.let { withLong("date", it) } }
                .withInt("type", 1)
                .navigation()
        })

        btnConfirm.text = getString(R.string.agree)
        btnSave.text = "拒绝"
        // The refuse button is hidden, so its listener below cannot fire from this screen while it
        // stays gone.
        btnSave.visibility = View.GONE
        btnGoBack.text = getString(R.string.string_go_back)

        btnSave.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            GLDialog.build(this).setTitle("提醒").setMsg("确定拒绝该事务么？")
                .setLeftButton("取消") {}.setRightButton("确定") { verifyAffair(3) }
                .show()
        }

        btnConfirm.setOnClickListener {
            //防重复点击
            if (ViewUtils.isFastClick()) return@setOnClickListener
            GLDialog.build(this).setTitle("提醒").setMsg("确定同意该事务么？")
                .setLeftButton("取消") {}.setRightButton("确定") { verifyAffair(1) }
                .show()
        }

        btnGoBack.setOnClickListener {
            //防重复点击
            if (ViewUtils.isFastClick()) return@setOnClickListener
            GLDialog.build(this).setTitle("提醒").setMsg("确定要退回该事务么？")
                .setLeftButton("取消") {}.setRightButton("确定") { verifyAffair(2) }
                .show()
        }

        tvName.text = detail.userName
        tvPoster.text = detail.orgName
            .toString() + " - " + detail.departmentName + " -" + detail.postName
        sheetList = AffairSheetConstantUtils.getVerifySheet(detail)
        adapter.setNewInstance(sheetList)
        val dto =
            GsonUtil.buildGson().fromJson(detail.data, LeaveAffairDTO::class.java)
        // Only breastfeeding leave gets the tips footer here, and tvTips is bound only in that
        // case.
        if (dto.property != null && dto.property!!.toInt() == LeaveType.BREASTFEEDING_LEAVE.type) {
            adapter.setFooterView(getFooterView(recycleView))
            tvTips.text =
                AskLeaveUtils.leaveTipsString(
                    dto.property!!.toInt(),
                    false
                )
        }
    }

    /**
     * At stepType 1 it copies the approver's deduction type and minutes from the last
     * SheetDeduction row into the stored JSON before sending. A parse failure is printed and
     * leaves the data as it was. verifyType 1 agrees; 2 sends the request back and 3 refuses, and
     * both of those require a non-empty comment.
     */
    private fun verifyAffair(verifyType: Int) {
        val remark = suggestion
        val detail = presenter.handleDetail!!
        if (detail.stepType == 1) {
            try {
                var sheetDeduction: SheetDeduction? = null
                for (entity in sheetList) {
                    if (entity is SheetDeduction) {
                        sheetDeduction = entity
                    }
                }
                val dto = GsonUtil.buildGson().fromJson(
                    presenter.handleDetail!!.data,
                    LeaveAffairDTO::class.java
                )
                if (sheetDeduction != null) {
                    dto.yearLeaveType = sheetDeduction.deductionType
                    dto.minutes = sheetDeduction.deductionTime
                }
                presenter.handleDetail!!.data = GsonUtil.buildGson().toJson(dto)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        when (verifyType) {
            1 -> {
                presenter.agreeData(presenter.handleDetail!!.data, stepId, remark)
            }

            2 -> {
                if (remark.isEmpty()) {
                    showMessage("请添加审批意见")
                    return
                }
                presenter.goBackAffair(presenter.handleDetail!!.data, stepId, remark)
            }

            3 -> {
                if (remark.isEmpty()) {
                    showMessage("请添加审批意见")
                    return
                }
                presenter.refuseAffair(presenter.handleDetail!!.data, stepId, remark)
            }
        }

    }


    /**
     * Text of the first SheetSingleEdit row in the adapter, used as the approver's comment; it is
     * empty when there is no such row.
     */
    private val suggestion: String
        get() {
            for (entity in adapter.data) {
                if (entity is SheetSingleEdit) {
                    return entity.text
                }
            }
            return ""
        }

    /**
     * 提交请假事务
     */
    private fun startAffair(commitType: Int) {
        if (selectPost == null) {
            showMessage("请选择岗位")
            return
        }
        val remark = remark
        val fragment = fragment
        if (remark.isNotEmpty()) {
            UploadUtils.upload(this, fragment!!, object : OnFileCallBack {
                override fun callBack(list: ArrayList<Attachment>) {
                    val dto = getLeaveAffairDTO(list, remark)
                    if (dto != null) {
                        // 0 submits a new affair, 1 saves a draft and 2 resubmits a draft through
                        // the current step; the first two wrap the JSON with the selected post's
                        // ids and names.
                        when (commitType) {
                            1 -> {
                                val data = GsonUtil.buildGson().toJson(dto)
                                val affairDto = AffairStartDTO(
                                    data,
                                    selectPost!!.departmentId,
                                    selectPost!!.departmentName,
                                    selectPost!!.orgId,
                                    selectPost!!.orgName,
                                    selectPost!!.postId,
                                    selectPost!!.postName,
                                    AffairType.LEAVE.type
                                )
                                presenter.templateSave(affairDto)
                            }

                            0 -> {
                                val data = GsonUtil.buildGson().toJson(dto)
                                val affairDto = AffairStartDTO(
                                    data,
                                    selectPost!!.departmentId,
                                    selectPost!!.departmentName,
                                    selectPost!!.orgId,
                                    selectPost!!.orgName,
                                    selectPost!!.postId,
                                    selectPost!!.postName,
                                    AffairType.LEAVE.type
                                )
                                presenter.commitData(affairDto)
                            }

                            2 -> {
                                val data = GsonUtil.buildGson().toJson(dto)
                                presenter.agreeData(data, stepId, "")
                            }
                        }
                    }
                }
            })
        } else {
            showToast("请输入请假说明")
        }
    }

    /**
     * Checks the fields and builds the payload for the current leaveApplyType. Day mode (0) needs
     * both dates and a leave type. Deduction (2) converts the entered amount to minutes. Hour mode
     * (1), which is the code after the nested ifs, also needs both times and a non-zero
     * leaveMinutes. Each failed check shows a toast and returns null.
     */
    private fun getLeaveAffairDTO(
        list: ArrayList<Attachment>,
        remark: String
    ): LeaveAffairDTO? {
        if (leaveApplyType != 1) {
            if (leaveApplyType != 2) {
                if (startCal == null || endCal == null) {
                    showToast("请选择开始或结束时间")
                    return null
                }
                val askLeaveType = selectLeaveType
                if (askLeaveType == null) {
                    showToast("请选择请假类型")
                    return null
                }
                // With server-counted days (accountMethod 1), a range of rest days only, which
                // makes leaveDays 0, is rejected.
                if (askLeaveType.accountMethod == 1 && leaveDays == 0) {
                    showToast("当前日期为休息日，无需请假")
                    return null
                }
                return LeaveAffairDTO(
                    selectLeaveType?.leaveName,
                    selectLeaveType?.leaveId,
                    null,
                    remark,
                    startCal?.timeInMillis,
                    endCal?.timeInMillis,
                    null,
                    leaveApplyType,
                    if (selectLeaveType!!.accountMethod == 1) leaveDays else DateHelper.getTwoCalendarDiff(
                        startCal, endCal
                    ),
                    null,
                    null,
                    null,
                    null,
                    null,
                    list,
                    null,
                    null,
                    selectLeaveType?.property
                )
            } else {
                // Text that is not a number counts as 0 hours.
                var hours = 0
                try {
                    hours = etDeductionHour.text.toString().toInt()
                } catch (e: Exception) {
                    // 输入无法解析时按0处理
                }
                // The deduction month is the month before now, formatted "yyyy-MM"; run in any
                // January, it gives December of the previous year.
                val years = Calendar.getInstance()
                years.add(Calendar.MONTH, -1)
                val entity = getYearLeaveEntity(presenter.leaveRequestList) ?: run {
                    showToast("没有年休假抵扣")
                    return null
                }
                // Minutes are hours times 60 for hour-based deduction, so 3 gives 180, and hours
                // times 480 for day-based deduction, so 3 gives 1440. The same value fills both
                // minute fields.
                return LeaveAffairDTO(
                    entity.leaveName,
                    entity.leaveId,
                    hours * if (yearLeaveType == 0) 60 else 480,
                    remark,
                    null,
                    null,
                    null,
                    leaveApplyType,
                    null,
                    DateHelper.formatDate("yyyy-MM", years.timeInMillis),
                    startTime,
                    endTime,
                    yearLeaveType,
                    hours * if (yearLeaveType == 0) 60 else 480,
                    list,
                    null,
                    null,
                    selectLeaveType?.property
                )
            }
        }
        if (startCal == null || endCal == null) {
            showToast("请选择开始或结束日期")
            return null
        }
        if (startTime == null || startTime!!.isEmpty() || endTime == null || endTime!!.isEmpty()) {
            showToast("请选择开始或结束时间")
            return null
        }
        val askLeaveType = selectLeaveType
        if (askLeaveType == null) {
            showToast("请选择请假类型")
            return null
        }
        // The leaveMinutes check runs whenever the rest-day check does not return, so an hour
        // request whose server total came back as 0 is refused.
        if (askLeaveType.accountMethod == 1 && leaveDays == 0) {
            showToast("当前日期为休息日，无需请假")
            return null
        } else if (leaveMinutes == 0) {
            showToast("当前选择时间为休息，无需请假")
            return null
        }
        return LeaveAffairDTO(
            selectLeaveType?.leaveName,
            selectLeaveType?.leaveId,
            leaveMinutes,
            remark,
            startCal?.timeInMillis,
            endCal?.timeInMillis,
            null,
            leaveApplyType,
            if (selectLeaveType!!.accountMethod == 1) leaveDays else DateHelper.getTwoCalendarDiff(
                startCal, endCal
            ),
            null,
            startTime,
            endTime,
            null,
            null,
            list,
            null,
            null,
            selectLeaveType?.property
        )
    }

    /**
     * Confirms first, then asks the presenter to close the step given by stepId.
     */
    private fun closeAffair() {
        GLDialog.build(this).setTitle("提醒").setMsg("确定要关闭该事务么？").setLeftButton("取消") {}
            .setRightButton("确定") { presenter.closeAffair(stepId) }.show()
    }

    /**
     * Same lookup as suggestion: the first SheetSingleEdit row's text, or empty.
     */
    private val remark: String
        get() {
            for (entity in adapter.data) {
                if (entity is SheetSingleEdit) {
                    return entity.text
                }
            }
            return ""
        }
    /**
     * Photo fragment of the first SheetPic row, or null when the sheet has none.
     */
    private val fragment: PhotoFragment?
        get() {
            for (entity in adapter.data) {
                if (entity is SheetPic) {
                    return entity.fragment
                }
            }
            return null
        }

    /**
     * stepType 0 reopens a draft, and 1 to 4 open the approval view under different titles. Any
     * other value leaves the screen unchanged.
     */
    override fun onHandleDetail() {
        if (presenter.handleDetail == null) return
        when (presenter.handleDetail!!.stepType) {
            0 -> {
                showTempSaveView(presenter.handleDetail!!)
            }

            1 -> {
                title = getString(R.string.string_title_verify_department_affair)
                showVerifyView(presenter.handleDetail!!)
            }

            2 -> {
                title = "分管审批"
                showVerifyView(presenter.handleDetail!!)
            }

            3 -> {
                title = "最终审核"
                showVerifyView(presenter.handleDetail!!)
            }

            4 -> {
                title = "职能审批"
                showVerifyView(presenter.handleDetail!!)
            }
        }
    }

    override fun getContext(): Context = this

    override fun showMessage(message: String) {
        showToast(message)
    }

    /**
     * Picks the first returned post. With no posts, the error dialog finishes the activity.
     */
    override fun getMyPostUpdate() {
        if (!presenter.myPost.isEmpty()) {
            selectPost = presenter.myPost[0]
            showSelectPost()
        } else {
            showErrorDialog("您暂无发起权限")
        }
    }

    override fun commitSuccess() {
        finish()
    }

    /**
     * The guard returns early while the leave header is unbound, as on the approval screen. A null
     * tag, or a tag with no match in the list, clears the selection. A match requests its rule
     * set, which later runs onSelectLeaveTypeChange again through onGetLeaveRuleSet.
     */
    override fun onMyLeaveTypeUpdate() {
        if (!this::tvLeaveType.isInitialized) return
        if (!presenter.leaveRequestList.isEmpty()) {
            selectLeaveType =
                if (leaveTypeTag == null) null else getSelectLeaveType(
                    presenter.leaveRequestList,
                    leaveTypeTag!!
                )
            if (selectLeaveType != null) {
                tvLeaveType.text = selectLeaveType!!.showName
                presenter.getLeaveRule(selectLeaveType!!.leaveId)
            }
            onSelectLeaveTypeChange()
            onCalendarChange()
        }
    }

    private fun getSelectLeaveType(
        list: List<LeaveRequestEntity>,
        tag: String
    ): LeaveRequestEntity? {
        for (entity in list) {
            if (entity.leaveId == tag) return entity
        }
        return null
    }

    /**
     * The caution text shows whenever the task list has any entry.
     */
    override fun onTaskUpdate(taskList: List<TaskEntity>) {
        if (!this::tvCaution.isInitialized) return
        if (taskList.isNotEmpty()) {
            tvCaution.visibility = View.VISIBLE
        } else {
            tvCaution.visibility = View.GONE
        }
    }

    /**
     * Shows the server message in small red text where the duration would be, and zeroes
     * leaveMinutes so the hour request cannot be submitted.
     */
    override fun onGetTotalFail(message: String) {
        leaveMinutes = 0
        tvAskLeaveHour?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        tvAskLeaveHour?.setTextColor(getColor(R.color.red_text))
        tvAskLeaveHour?.text = message
    }

    /**
     * Stores the server's realMinutes for submission and shows them formatted by DateHelper; a
     * null result counts as 0.
     */
    override fun onGetTotalSuccess(backDTO: LeaveApplyTotalMinutesBackDTO?) {
        if (backDTO != null) {
            leaveMinutes = backDTO.realMinutes
            val time = "请假时长：共" + DateHelper.getMinterToHourH(
                backDTO.realMinutes.toLong()
            )
            tvAskLeaveHour.text = time
        } else {
            leaveMinutes = 0
            val time = "请假时长：共" + DateHelper.getMinterToHourH(0)
            tvAskLeaveHour.text = time
        }
    }


    /**
     * The dialog cannot be dismissed by touching outside it, and its only button finishes the
     * activity.
     */
    override fun showErrorDialog(errorMsg: String) {
        val dialog = IOSDialog.Builder(this).setTitle(errorMsg).setNegativeButton(
            "我知道了"
        ) { dialog: DialogInterface?, which: Int -> finish() }.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * The last entry with the matching formId wins. Starting is allowed only when that entry has
     * ifCanStart and specialType 1; otherwise the screen closes through the error dialog.
     */
    override fun onGetLeaveAuth(authList: List<LeaveAuthDto>) {
        var leaveAuthDto: LeaveAuthDto? = null
        if (authList.isNotEmpty()) {
            for (dto in authList) {
                if (dto.formId == "affair009") {
                    leaveAuthDto = dto
                }
            }
        }

        if (leaveAuthDto == null) {
            showErrorDialog("没有发起请假权限")
        } else if (!leaveAuthDto.ifCanStart || leaveAuthDto.specialType != 1) {
            showErrorDialog("没有发起请假权限")
        }
    }

    /**
     * 获取年休假和缺勤
     *
     * @param annualAttend
     */
    override fun onGetAnnualAndAttend(annualAttend: AnnualAttendDto?) {
        if (annualAttend == null || annualAttend.attendMinutes == 0) headView.findViewById<View>(R.id.layout_deduction).visibility =
            View.GONE
        else {
            val years = Calendar.getInstance()
            years.add(Calendar.MONTH, -1)
            headView.findViewById<TextView>(R.id.tv_deduction_month).text =
                (DateHelper.formatDate("yyyy-MM", years.timeInMillis) + "缺勤"
                        + DateHelper.getMinterToHourH(annualAttend.attendMinutes))
        }
    }

    /**
     * Writes the rule's unit and counting method into the selected entry, which is the same object
     * held in presenter.leaveRequestList, then refreshes tips and dates. A null rule changes
     * nothing.
     */
    override fun onGetLeaveRuleSet(dto: AttendLeaveRuleSetDTO?) {
        if (dto != null) {
            if (selectLeaveType != null) {
                selectLeaveType!!.leaveUnit = dto.leaveUnit
            }
            if (selectLeaveType != null) {
                selectLeaveType!!.accountMethod = dto.accountMethod
            }
            onSelectLeaveTypeChange()
        }
    }

    override fun onGetLeaveSchedule(scheduleList: List<LeaveDateScheduleDTO>) {
    }

    /**
     * Stores the server day count. A single working day with a leave type that allows hours
     * switches to hour mode and asks for minutes; any other count shows the day total in day mode.
     */
    override fun onGetLeaveDayDaily(leaveDayNewVO: LeaveDayNewVO?) {
        if (leaveDayNewVO == null || selectLeaveType == null) {
            return
        }
        leaveDays = leaveDayNewVO.realDays
        //如果只有一天并且可以按小时计算，则按小时
        if (leaveDayNewVO.realDays == 1 && AskLeaveUtils.isLeaveTypeCanHour(selectLeaveType)) {
            leaveApplyType = 1
            headView.findViewById<View>(R.id.layout_ask_leave_style).visibility = View.VISIBLE
            headView.findViewById<View>(R.id.layout_leave_day).visibility = View.GONE
            onCalendarTimeChange()
        } else {
            leaveApplyType = 0
            headView.findViewById<View>(R.id.layout_ask_leave_style).visibility = View.GONE
            headView.findViewById<View>(R.id.layout_leave_day).visibility = View.VISIBLE
            val tvLeaveTime = headView.findViewById<TextView>(R.id.tv_leave_time_sum)
            tvLeaveTime?.text = "${leaveDays}天"
        }
        tvLeaveStyleTime.text = "${leaveDays}天"
    }

    /**
     * Unlike showErrorDialog, this only dismisses itself and leaves the screen open.
     */
    override fun showAlert(message: String) {
        val dialog = IOSDialog.Builder(this).setTitle(message).setNegativeButton(
            "我知道了"
        ) { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
        }.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    //获取我的岗位成功后显示岗位
    private fun showSelectPost() {
        tvName.text = UserInfoBean.getInstance().userName
        tvPoster.text = selectPost?.showName
        tvPoster.setOnClickListener(View.OnClickListener {
            //防重复点击
            if (ViewUtils.isFastClick()) {
                return@OnClickListener
            }
            onPostSelect()
        })
        presenter.getMyLeaveTypeList(selectPost!!.postId, selectPost!!.orgId)
    }

    //选择岗位
    private fun onPostSelect() {
        if (!presenter.myPost.isEmpty()) {
            GLPopWindow(this,
                presenter.myPost, GLPopAdapter.GLPopCallback { pos ->
                    selectPost = presenter.myPost[pos]
                    showSelectPost()
                }).showPopupWindow(tvPoster)
        }
    }

    //请假头布局配置
    private fun getAskLeaveHeadView(recycleView: RecyclerView): View {
        val view =
            layoutInflater.inflate(R.layout.affair_item_head_ask_leave, recycleView.parent as ViewGroup, false)
        tvCaution = view.findViewById(R.id.tv_caution)
        tvName = view.findViewById(R.id.tv_name)
        tvPoster = view.findViewById(R.id.tv_poster)
        tvLeaveType = view.findViewById(R.id.tv_leave_type)
        tvLeaveType.setOnClickListener(View.OnClickListener {
            //防重复点击
            if (ViewUtils.isFastClick()) return@OnClickListener
            // Choosing a type does not refresh the dates directly; onGetLeaveRuleSet does this
            // once the rule arrives.
            GLPopWindow(this, presenter.leaveRequestList, GLPopAdapter.GLPopCallback { pos ->
                selectLeaveType = presenter.leaveRequestList[pos]
                tvLeaveType.text = selectLeaveType?.showName
                if (selectLeaveType != null) {
                    presenter.getLeaveRule(selectLeaveType!!.leaveId)
                }
            }).showPopupWindow(tvLeaveType)
        })
        tvStartDate = view.findViewById(R.id.tv_start_date)
        tvEndDate = view.findViewById(R.id.tv_end_date)
        tvStartDate.setOnClickListener(View.OnClickListener {
            //防重复点击
            if (ViewUtils.isFastClick()) return@OnClickListener
            // The start picker is limited to the range from tomorrow to the chosen end date, or to
            // ten years ahead when no end date is set yet.
            var endCalendar = endCal
            if (endCalendar == null) {
                endCalendar = Calendar.getInstance()
                endCalendar.add(Calendar.YEAR, 10)
            }
            val startCalendar = Calendar.getInstance()
            startCalendar.add(Calendar.DATE, 1)
            TimePickerBuilder(
                this@ApplyAskLeaveActivity
            ) { date: Date, v: View? ->
                val calendar = Calendar.getInstance()
                calendar.time = date
                // The start is set to midnight so that getTwoCalendarDiff and isSameDay compare
                // whole days.
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.MILLISECOND] = 0
                startCal = calendar
                tvStartDate.text = DateHelper.formatDate(
                    "yyyy-MM-dd",
                    calendar.timeInMillis
                )
                onCalendarChange()
            }.setType(booleanArrayOf(true, true, true, false, false, false))
                .setDate(startCal)
                .setRangDate(startCalendar, endCalendar)
                .build().show()
        })
        tvEndDate.setOnClickListener(View.OnClickListener {
            //防重复点击
            if (ViewUtils.isFastClick()) return@OnClickListener
            // The end picker's lower bound is the start date or tomorrow. When startCal exists,
            // this writes into that same object, whose hour and minute the start picker already
            // zeroed.
            var startCalendar = startCal
            if (startCalendar == null) {
                startCalendar = Calendar.getInstance()
                startCalendar.add(Calendar.DAY_OF_YEAR, 1)
            }
            startCalendar[Calendar.HOUR_OF_DAY] = 0
            startCalendar[Calendar.MINUTE] = 0
            startCalendar[Calendar.MILLISECOND] = 0
            val endTime = Calendar.getInstance()
            endTime.add(Calendar.YEAR, 10)
            TimePickerBuilder(
                this@ApplyAskLeaveActivity
            ) { date: Date, v: View? ->
                val calendar = Calendar.getInstance()
                calendar.time = date
                // The end is set to 23:59 so the range includes the whole last day.
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                calendar[Calendar.MILLISECOND] = 59
                endCal = calendar
                tvEndDate.text = DateHelper.formatDate(
                    "yyyy-MM-dd",
                    calendar.timeInMillis
                )
                onCalendarChange()
            }.setType(booleanArrayOf(true, true, true, false, false, false))
                .setDate(endCal)
                .setRangDate(startCalendar, endTime)
                .build().show()
        })

        etDeductionHour = view.findViewById(R.id.et_deduction_hour)
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        // Gaining focus clears the field; the watcher is attached only while the field has focus.
        etDeductionHour.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    etDeductionHour.setText("")
                    etDeductionHour.addTextChangedListener(textWatcher)
                } else {
                    etDeductionHour.removeTextChangedListener(textWatcher)
                }
            }
        checkBoxDeduction = view.findViewById(R.id.check_box_deduction)
        tvDeductionType = view.findViewById(R.id.tv_deduction_type)
        tvDeductionUnit = view.findViewById(R.id.tv_deduction_unit)
        tvDeductionType.setOnClickListener(View.OnClickListener {
            if (ViewUtils.isFastClick()) return@OnClickListener
            val list = ArrayList<SimpleGLItemBean>()
            list.add(SimpleGLItemBean("按小时抵扣"))
            list.add(SimpleGLItemBean("按天抵扣"))
            // The popup position becomes yearLeaveType directly, so the order of the list entries
            // matters.
            val window = GLPopWindow(this, list, GLPopAdapter.GLPopCallback { pos ->
                yearLeaveType = pos
                if (pos == 0) {
                    tvDeductionType.text = "按小时抵扣"
                    tvDeductionUnit.text = "工时"
                } else {
                    tvDeductionType.text = "按天抵扣"
                    tvDeductionUnit.text = "天"
                }
            })
            window.setTitle("选择抵扣类型")
            window.showPopupWindow(tvDeductionType)

        })
        tvLeaveStyle = view.findViewById(R.id.tv_leave_style)
        tvLeaveStyleTime = view.findViewById(R.id.tv_leave_style_time)
        tvLeaveStyle.setOnClickListener(View.OnClickListener {
            //防重复点击
            if (ViewUtils.isFastClick()) return@OnClickListener
            val list = ArrayList<SimpleGLItemBean>()
            list.add(SimpleGLItemBean("按小时请假"))
            list.add(SimpleGLItemBean("按天请假"))
            // Position 0 selects hour mode and shows the time row; otherwise day mode hides it.
            // Only hour mode requests a new minute total.
            val window = GLPopWindow(this, list, GLPopAdapter.GLPopCallback { pos ->
                if (pos == 0) {
                    leaveApplyType = 1
                    tvLeaveStyle.text = list[pos].showName
                    tvLeaveStyleTime.visibility = View.GONE
                    view.findViewById<View>(R.id.fl_layout_leave_time)
                        .visibility = View.VISIBLE
                    onCalendarTimeChange()
                } else {
                    leaveApplyType = 0
                    tvLeaveStyle.text = list[pos].showName
                    tvLeaveStyleTime.visibility = View.VISIBLE
                    view.findViewById<View>(R.id.fl_layout_leave_time)
                        .visibility = View.GONE
                }
            })
            window.setTitle("选择请假类型")
            window.showPopupWindow(tvLeaveStyle)
        })
        tvStartTime = view.findViewById(R.id.tv_start_time)
        tvEndTime = view.findViewById(R.id.tv_end_time)
        tvAskLeaveHour = view.findViewById(R.id.tv_ask_leave_hour)
        tvStartTime.setOnClickListener(View.OnClickListener {
            //防重复点击
            if (ViewUtils.isFastClick()) return@OnClickListener
            // The picker shows hours and minutes only; the result is stored as an "HH:mm" string.
            TimePickerBuilder(
                this@ApplyAskLeaveActivity
            ) { date: Date?, v: View? ->
                startTime =
                    DateHelper.formatDate("HH:mm", date!!.time)
                tvStartTime.text = startTime
                onCalendarTimeChange()
            }.setType(booleanArrayOf(false, false, false, true, true, false))
                .build().show()
        })
        tvEndTime.setOnClickListener(View.OnClickListener {
            //防重复点击
            if (ViewUtils.isFastClick()) return@OnClickListener
            TimePickerBuilder(
                this@ApplyAskLeaveActivity
            ) { date: Date?, v: View? ->
                endTime = DateHelper.formatDate("HH:mm", date!!.time)
                tvEndTime.text = endTime
                onCalendarTimeChange()
            }.setType(booleanArrayOf(false, false, false, true, true, false))
                .build().show()
        })
        // Reacts only while the button is pressed, so setting isChecked in code, as
        // showTempSaveView does, does not run checkViewDeduction.
        checkBoxDeduction.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (buttonView.isPressed) {
                checkViewDeduction(isChecked)
            }
        }
        return view
    }

    //按天和按小时的时间发生变化，结束日期，开始日期，请假类型改变，刷新请假时间
    private fun onCalendarChange() {
        headView.findViewById<TextView>(R.id.tv_leave_time_sum)?.text = "0天"
        tvLeaveStyleTime.text = "0天"
        headView.findViewById<View>(R.id.layout_ask_leave_style).visibility = View.GONE
        headView.findViewById<View>(R.id.layout_leave_day).visibility = View.GONE
        //计算方式为1时由接口获取实际请假天数
        if (selectLeaveType != null && selectLeaveType!!.accountMethod == 1) {
            if (selectPost == null || startCal == null || endCal == null) {
                return
            }
            presenter.getLeaveDayForDaily(
                selectPost!!.orgId,
                selectPost!!.postId,
                DateHelper.formatDate("yyyy-MM-dd", startCal!!.timeInMillis),
                DateHelper.formatDate("yyyy-MM-dd", endCal!!.timeInMillis)
            )
        } else {
            onCalendarDayShow()
        }
    }

    /**
     * @discription 日期改变
     */
    private fun onCalendarDayShow() {
        // Needs both dates and a type. A same-day range, for example 00:00 to 23:59 of one date,
        // with a type that allows hours switches to hour mode; otherwise it shows the calendar
        // difference as days.
        if (startCal != null && endCal != null && selectLeaveType != null) {
            if (DateHelper.isSameDay(startCal!!.time, endCal!!.time)
                && AskLeaveUtils.isLeaveTypeCanHour(selectLeaveType)
            ) {
                leaveApplyType = 1
                headView.findViewById<View>(R.id.layout_ask_leave_style).visibility = View.VISIBLE
                headView.findViewById<View>(R.id.layout_leave_day).visibility = View.GONE
                onCalendarTimeChange()
            } else {
                leaveApplyType = 0
                headView.findViewById<View>(R.id.layout_ask_leave_style).visibility = View.GONE
                headView.findViewById<View>(R.id.layout_leave_day).visibility = View.VISIBLE
                headView.findViewById<TextView>(R.id.tv_leave_time_sum)?.text =
                    "${DateHelper.getTwoCalendarDiff(startCal, endCal)}天"
            }
            tvLeaveStyleTime.text = "${DateHelper.getTwoCalendarDiff(startCal, endCal)}天"
        }
    }

    /**
     * @discription 日期和时间都存在时
     */
    private fun onCalendarTimeChange() {
        // All six values must be present; otherwise no request is made and the previous
        // leaveMinutes stays.
        if (startTime != null && endTime != null && selectPost != null && startCal != null
            && endCal != null && selectLeaveType != null
        ) {
            presenter.getLeaveHourApplyTotalMinutes(
                selectPost!!.departmentId,
                selectPost!!.orgId,
                selectPost!!.postId,
                selectPost!!.userId,
                DateHelper.formatDate("yyyy-MM-dd", startCal!!.timeInMillis),
                DateHelper.formatDate("yyyy-MM-dd", endCal!!.timeInMillis),
                startTime!!,
                endTime!!,
                selectLeaveType!!.leaveId
            )
        }
    }

    //请假类型发生改变
    private fun onSelectLeaveTypeChange() {
        // Shows the deduction option for annual leave while isTodayIn5 holds, sets the tips for
        // the current mode and re-runs the date chain. It does nothing when no type is selected.
        if (selectLeaveType != null) {
            //年休假时显示抵扣
            if (selectLeaveType!!.property == LeaveType.ANNUAL_LEAVE.type && AskLeaveUtils.isTodayIn5()) {
                headView.findViewById<View>(R.id.layout_deduction).visibility = View.VISIBLE
                if (selectPost != null) {
                    presenter.getAnnualAndAttend(selectPost!!)
                }
            } else {
                findViewById<View>(R.id.layout_deduction).visibility = View.GONE
            }
            tvTips.text = AskLeaveUtils.leaveTipsString(
                selectLeaveType!!.property,
                leaveApplyType == 2
            )
            onCalendarChange()
        }
    }

    //是否是按抵扣开始申请请假
    private fun checkViewDeduction(deduction: Boolean) {
        // Checking switches to deduction mode and renames the remark header; unchecking returns to
        // day mode. With a type selected, onSelectLeaveTypeChange already runs onCalendarChange,
        // so the call after it repeats the refresh.
        if (deduction) {
            leaveApplyType = 2
            headView.findViewById<View>(R.id.layout_deduction_sub).visibility = View.VISIBLE
            headView.findViewById<View>(R.id.ll_apply_leave).visibility = View.GONE
            changeSheetHead("抵扣说明")
        } else {
            leaveApplyType = 0
            headView.findViewById<View>(R.id.layout_deduction_sub).visibility = View.GONE
            headView.findViewById<View>(R.id.ll_apply_leave).visibility = View.VISIBLE
            changeSheetHead("请假说明")
        }
        onSelectLeaveTypeChange()
        onCalendarChange()
    }

    private fun changeSheetHead(name: String) {
        // Renames only the SheetHead row tagged "REMARK_HEAD", then redraws the whole list.
        if (!sheetList.isEmpty()) {
            for (entity in sheetList) {
                if (entity is SheetHead) {
                    if (entity.tag == "REMARK_HEAD") {
                        entity.title = name
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun getHeadView(recycleView: RecyclerView): View {
        // Basic header with only the name and post labels; getAskLeaveHeadView later rebinds these
        // two fields.
        val view = layoutInflater.inflate(R.layout.affair_item_head, recycleView.parent as ViewGroup, false)
        tvName = view.findViewById(R.id.tv_name)
        tvPoster = view.findViewById(R.id.tv_poster)
        return view
    }

    private fun getFooterView(recycleView: RecyclerView): View {
        // The footer is inflated without a parent and starts with the tips for property 0 outside
        // deduction mode; callers overwrite tvTips once a leave type is known.
        val footView = LayoutInflater.from(this).inflate(R.layout.affair_foot_leave_tips, null)
        tvTips = footView.findViewById(R.id.tv_tips)
        tvTips.text = AskLeaveUtils.leaveTipsString(0, false)
        return footView
    }

}
