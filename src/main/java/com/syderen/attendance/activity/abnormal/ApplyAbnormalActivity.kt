/*
 * Shows one attendance day's abnormal schedule rows and lets the user appeal them. initData calls
 * getMyData, which picks a loader by type: type 1 loads a rejected appeal by applyId, and any
 * other value loads the user's own exceptions for date. Each loader flattens its response into
 * ExceptionScheduleInfoVO rows and runs dealTrans to carry values over from lastList onto rows
 * with the same scheduleId. It then binds the rows to a new ApplyAbnormalAdapter and stores them
 * as lastList. The apply button checks the adapter's rows in doDataConfirmAndCommit and, once the
 * user confirms, posts them through doActionAppeal; an EventRefreshApply event runs the same load
 * again.
 */
package com.syderen.attendance.activity.abnormal

import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.syderen.attendance.DutyStatisticsActivity
import com.syderen.attendance.activity.abnormal.adapter.ApplyAbnormalAdapter
import com.syderen.attendance.bean.AbnormalDetailBean
import com.syderen.attendance.bean.EventRefreshApply
import com.syderen.attendance.bean.ExceptionScheduleInfoVO
import com.syderen.attendance.bean.PointSelectedGroup
import com.selmeria.attendance.R
import com.selmeria.attendance.entity.ExceptionListVO
import com.selmeria.base.BaseTitleActivity
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.MMKVUtils
import com.selmeria.utils.ScreenUtil
import com.selmeria.utils.ViewUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ApplyAbnormalActivity : BaseTitleActivity() {
    companion object {
        /**
         * MMKV key for the first-visit tip; it is set to false only when the tip's confirm view is
         * tapped in showTipMessage.
         */
        const val IS_FIRST_IN = "IS_FIRST_IN_ABNORMAL"
    }

    /**
     * Assigned in initView before showTipMessage runs, because that method uses it to size the
     * dialog; also the context for the adapter and the confirmation dialogs.
     */
    lateinit var mContext: FragmentActivity
    private lateinit var tvAttendSummary: TextView
    lateinit var tvAttendDate: TextView
    lateinit var rvException: RecyclerView

    lateinit var btnApply: Button
    lateinit var btnCancel: Button

    /**
     * Only the value 1 selects the rejected-appeal path, both here and in doActionAppeal; every
     * other value is handled like 0.
     */
    @Autowired(name = "type")
    @JvmField
    var type = 0 //类型 0: 我的异常 1:被驳回异常

    /**
     * Must be non-blank when type is not 1, or getMyOwnExceptionList shows a toast and finishes.
     */
    @Autowired(name = "date")
    @JvmField
    var date = "" //考勤日期

    /**
     * Must be non-blank when type is 1; it is also sent with a resubmitted appeal and with a
     * cancel request.
     */
    @Autowired(name = "applyId")
    @JvmField
    var applyId: String = "" //审批id

    /**
     * Starts empty, so on the first load dealTrans returns without copying anything.
     */
    var lastList: MutableList<ExceptionScheduleInfoVO> = mutableListOf() //上一次的数据

    override fun getContentViewId(): Int {
        return R.layout.activity_apply_abnormal
    }

    override fun initView() {
        mContext = this
        setTitle("异常申诉")
        titleView?.setRightImage(R.drawable.ic_attend_statistics)
        titleView?.setRightImageVisibility(View.VISIBLE)
        titleView?.setOnClickRight {
            DutyStatisticsActivity.gotoActivity(this)
        }
        // The default of true means the tip appears on every visit until its confirm view has been
        // tapped once.
        if (MMKVUtils.getInstance().decodeBool(IS_FIRST_IN, true)) {
            showTipMessage()
        }
        tvAttendSummary = findViewById(R.id.tv_attend_summary)
        tvAttendDate = findViewById(R.id.tv_attend_date)
        rvException = findViewById(R.id.rv_exception)
        btnApply = findViewById(R.id.btn_apply)
        btnCancel = findViewById(R.id.btn_cancel)
        // Only the layout manager is set here; each successful load attaches a new adapter.
        rvException.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun initData() {
        getMyData()
    }

    private fun getMyData() {
        if (type == 1) {
            getMyLastApplyException()
        } else {
            getMyOwnExceptionList()
        }
    }

    /**
     * Builds a modal tip dialog that can be closed only through its confirm view, which also
     * records the tip as seen.
     */
    private fun showTipMessage() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_tip_view_apply_abnormal, null)
        val dialog = Dialog(this, R.style.my_dialog)
        val tvDesc = view.findViewById<TextView>(R.id.tv_confirm)
        tvDesc.setOnClickListener {
            MMKVUtils.getInstance().encode(IS_FIRST_IN, false)
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        // Returning true consumes every key event, including back, so the dialog cannot be closed
        // that way.
        dialog.setOnKeyListener { _, _, _ ->
            true
        }
        val dialogWindow = dialog.window
        val lp = dialogWindow?.attributes
        if (lp != null) {
            // Width is the screen width minus 70 dp converted to pixels, which leaves a margin on
            // both sides; the height follows the content.
            lp.width = ScreenUtil.getScreenWidth(mContext) - ViewUtils.dp2px(mContext, 70f)
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        dialogWindow?.attributes = lp
        dialogWindow?.setGravity(Gravity.CENTER)
        dialog.show()
    }

    //驳回异常申诉
    private fun getMyLastApplyException() {
        // A blank applyId never reaches the request; the activity shows a toast and finishes.
        if (applyId.isNotBlank()) {
            val params = mutableMapOf<String, Any?>()
            params["applyId"] = applyId
            HttpManager.doGet("ideal-new-attend/api/new/attend/exception/history/v2/applyDetail", params, object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val resultBean = result.getData(AbnormalDetailBean::class.java)
                        if (resultBean == null) {
                            showToast("数据异常")
                            finish()
                            return
                        }
                        //审批备注
                        val tvComment = findViewById<TextView>(R.id.tv_comment_remark)
                        // The remark view is hidden when comments is null, empty or only
                        // whitespace; otherwise the text is prefixed with a heading line.
                        if (resultBean.comments.isNullOrBlank()) {
                            tvComment.visibility = View.GONE
                        } else {
                            tvComment.visibility = View.VISIBLE
                            tvComment.text = "审批意见\n" + resultBean.comments
                        }
                        //数据
                        val resultList = mutableListOf<ExceptionScheduleInfoVO>()
                        // Totals are summed over all days of the appeal. For example, days planned
                        // at 480 and 240 minutes give planMinute 720 before it is formatted.
                        var planMinute = 0L
                        var actualMinute = 0L
                        for (exception in resultBean.dayExceptionApplyInfoVOS) {
                            planMinute += exception.planMinute
                            actualMinute += exception.actualMinute
                            for (scheduleInfoVO in exception.scheduleInfoVOS) {
                                // Each row's date is attendDate, a space and weekDate. The header
                                // is set on every row, so it ends up showing the last row's date.
                                scheduleInfoVO.date = exception.attendDate + " " + exception.weekDate
                                scheduleInfoVO.attendDate = exception.attendDate
                                tvAttendDate.text = scheduleInfoVO.date
                                //设置岗位显示名称
                                scheduleInfoVO.postShowName = resultBean.orgName + "/" + resultBean.departmentName + "/" + resultBean.postName
                                // Marks the first schedule of each day. The comparison uses equals
                                // against that day's first element.
                                scheduleInfoVO.isFirst = scheduleInfoVO == exception.scheduleInfoVOS.first()
                                resultList.add(scheduleInfoVO)
                            }
                        }
                        //考勤时长
                        val tvAttendSummary = findViewById<TextView>(R.id.tv_attend_summary)
                        val summaryText = "应出勤" + DateHelper.getMinterToHourH(planMinute) + "/实际出勤" + DateHelper.getMinterToHourH(actualMinute)
                        tvAttendSummary.text = summaryText
                        if (resultList.isEmpty()) {
                            finish()
                        }
                        //处理转换
                        dealTrans(lastList, resultList)
                        val adapter = ApplyAbnormalAdapter(mContext)
                        adapter.setNewInstance(resultList)
                        rvException.adapter = adapter
                        //默认保存上一次的数据
                        lastList = resultList
                        //取消驳回
                        btnCancel.setOnClickListener {
                            if (ViewUtils.isFastClick()) return@setOnClickListener
                            IOSDialog.Builder(mContext).setTitle("确定要取消申请？").setPositiveButton("确定") { _, _ ->
                                doActionCancel()
                            }.setNegativeButton("取消") { iosDialog, _ ->
                                iosDialog.dismiss()
                            }.create().show()
                        }
                        btnApply.setOnClickListener {
                            if (ViewUtils.isFastClick()) return@setOnClickListener
                            // Passes adapter.data, so validation sees the rows as the adapter
                            // holds them at tap time.
                            doDataConfirmAndCommit(adapter.data)
                        }
                        // For a rejected appeal only the apply button is shown; btnCancel is
                        // hidden.
                        btnCancel.visibility = View.GONE
                        btnApply.visibility = View.VISIBLE
                    } else {
                        // When the response is not successful, its message is shown and the
                        // activity stays open.
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
        } else {
            showToast("数据异常")
            finish()
        }
    }

    //获取我的自己异常申诉
    private fun getMyOwnExceptionList() {
        if (date.isNotBlank()) {
            val param = mutableMapOf<String, Any?>()
            param["userId"] = UserInfoBean.getInstance().userId
            param["attendDate"] = date
            HttpManager.doGet("ideal-new-attend/api/new/attend/date/own/v2/exceptionList", param, object : RxCallback(baseContext, false) {
                override fun onSuccess(result: RxResult) {
                    // Unlike the rejected path, isSuccess is not checked here; the activity
                    // finishes only when no data object can be read.
                    val exceptionListVO = result.getData(ExceptionListVO::class.java)
                    if (exceptionListVO == null) {
                        finish()
                        return
                    }
                    // The weekday is derived by parsing attendDate with the pattern yyyy-MM-dd, so
                    // the server is expected to send the date in that form.
                    tvAttendDate.text = exceptionListVO.attendDate + " " + DateHelper.getWeekByDate(DateHelper.formatDateString("yyyy-MM-dd", exceptionListVO.attendDate))
                    // These totals come from the response as they are, not summed per row.
                    tvAttendSummary.text = "应出勤" + DateHelper.getMinterToHourH(exceptionListVO.planMinute) + "/实出勤" + DateHelper.getMinterToHourH(exceptionListVO.actualMinute)
                    val resultList = mutableListOf<ExceptionScheduleInfoVO>()
                    for (exception in exceptionListVO.postExceptionScheduleLists) {
                        for (scheduleInfoVO in exception.exceptionScheduleLists) {
                            // Each row is a new ExceptionScheduleInfoVO built from the response
                            // row, and the new object gets the display fields.
                            val vo = ExceptionScheduleInfoVO(scheduleInfoVO)
                            val postName = StringBuilder()
                            // This path builds the post label from orgShortName, while the
                            // rejected path uses orgName.
                            postName.append(exception.userInfoDTO.orgShortName).append("/").append(exception.userInfoDTO.departmentName).append("/").append(exception.userInfoDTO.postName)
                            vo.postShowName = postName.toString()
                            // isFirst is tested against the response row, not the new vo, because
                            // vo is a separate object.
                            vo.isFirst = scheduleInfoVO == exception.exceptionScheduleLists.first()
                            resultList.add(vo)
                        }
                    }
                    if (resultList.isEmpty()) {
                        finish()
                    }
                    //处理转换
                    dealTrans(lastList, resultList)
                    val adapter = ApplyAbnormalAdapter(mContext)
                    adapter.setNewInstance(resultList)
                    rvException.adapter = adapter
                    //默认保存上一次的数据
                    lastList = resultList
                    // Only the apply button is wired on this path; btnCancel keeps its layout
                    // state.
                    btnApply.visibility = View.VISIBLE
                    btnApply.setOnClickListener {
                        if (ViewUtils.isFastClick()) return@setOnClickListener
                        doDataConfirmAndCommit(adapter.data)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
        } else {
            showToast("数据异常")
            finish()
        }
    }

    //处理转换上一次保存的数据
    fun dealTrans(lastList: MutableList<ExceptionScheduleInfoVO>, list: MutableList<ExceptionScheduleInfoVO>) {
        // Returns without changes when either list is empty.
        if (lastList.isNullOrEmpty() || list.isNullOrEmpty()) {
            return
        }
        for (saved in lastList) {
            for (current in list) {
                if (saved.scheduleId == current.scheduleId) {
                    current.applyMinute = saved.applyMinute
                    current.absenteeismToAbsenceMinute = saved.absenteeismToAbsenceMinute
                    current.pointSelectedGroups = saved.pointSelectedGroups
                    current.exceptionPointNum = saved.exceptionPointNum
                    current.photos = saved.photos
                    current.reason = saved.reason
                }
            }
        }
    }

    //data合法性校验与提交
    fun doDataConfirmAndCommit(data: MutableList<ExceptionScheduleInfoVO>) {
        // The flag is cleared if any row has applyMinute set. absenteeismToAbsenceMinute also
        // counts, but only when attendModelId is 2 and scheduleType is 3 or 1003.
        var isEmpty = true
        for (everyDayExceptions in data) {
            val pointSelectedGroups = mutableListOf<PointSelectedGroup>()
            pointSelectedGroups.addAll(everyDayExceptions.pointSelectedGroups!!)
            //精简选中的异常组
            if (everyDayExceptions.pointSelectedGroups != null && everyDayExceptions.attendModelId == 2) {
                pointSelectedGroups.removeIf { !it.selected }
            }
            if (everyDayExceptions.attendModelId == 2) {
                if (everyDayExceptions.scheduleType == 3 || everyDayExceptions.scheduleType == 1003) {
                    if (everyDayExceptions.applyMinute != null || everyDayExceptions.absenteeismToAbsenceMinute != null) {
                        isEmpty = false
                    }
                } else {
                    if (everyDayExceptions.applyMinute != null) {
                        isEmpty = false
                    }
                }
            } else {
                if (everyDayExceptions.applyMinute != null) {
                    isEmpty = false
                }
            }
        }
        // When no row has a minute value, nothing is built or sent and only a toast is shown.
        if (isEmpty) {
            showToast("请选择异常时段进行提交")
            return
        }
        // A row is added only if it carries applyMinute, or, for scheduleType 3 or 1003, either of
        // the two minute values.
        val exceptionAppealItemList = mutableListOf<Map<String, Any?>>()
        for (everyDayExceptions in data) {
            val map = mutableMapOf<String, Any?>()
            map["scheduleId"] = everyDayExceptions.scheduleId
            map["reason"] = everyDayExceptions.reason
            // A null photos value is sent as an empty list, so the key is always present.
            map["photos"] = everyDayExceptions.photos ?: mutableListOf<String>()
            map["exceptionPointNum"] = everyDayExceptions.exceptionPointNum
            val pointSelectedGroups = mutableListOf<PointSelectedGroup>()
            pointSelectedGroups.addAll(everyDayExceptions.pointSelectedGroups!!)
            // For attendModelId 2 only the selected groups are sent; other models send every group
            // unfiltered.
            if (everyDayExceptions.pointSelectedGroups != null && everyDayExceptions.attendModelId == 2) {
                pointSelectedGroups.removeIf {
                    !it.selected
                }
            }
            //校验申诉理由
            if (everyDayExceptions.attendModelId == 2) {
                if (pointSelectedGroups.isNotEmpty() && (TextUtils.isEmpty(everyDayExceptions.reason) || everyDayExceptions.reason!!.isBlank())) {
                    showToast("申诉理由不能为空")
                    return
                }
            } else {
                if (everyDayExceptions.applyMinute != null && (TextUtils.isEmpty(everyDayExceptions.reason) || everyDayExceptions.reason!!.isBlank())) {
                    showToast("申诉理由不能为空")
                    return
                }
            }
            if (everyDayExceptions.scheduleType == 3 || everyDayExceptions.scheduleType == 1003) {
                if (everyDayExceptions.absenteeismToAbsenceMinute != null && (TextUtils.isEmpty(everyDayExceptions.reason) || everyDayExceptions.reason!!.isBlank())) {
                    showToast("申诉理由不能为空")
                    return
                }
            }
            map["pointSelectedGroups"] = pointSelectedGroups
            // For scheduleType 3 or 1003 a missing minute value is sent as 0. For example,
            // applyMinute 45 with a null absenteeismToAbsenceMinute sends 45 and 0.
            if (everyDayExceptions.scheduleType == 3 || everyDayExceptions.scheduleType == 1003) {
                if (everyDayExceptions.applyMinute != null || everyDayExceptions.absenteeismToAbsenceMinute != null) {
                    map["absenteeismToAbsenceMinute"] = everyDayExceptions.absenteeismToAbsenceMinute ?: 0
                    map["applyMinute"] = everyDayExceptions.applyMinute ?: 0
                    exceptionAppealItemList.add(map)
                }
            } else {
                // Other schedule types send only applyMinute and leave out the absenteeism key.
                if (everyDayExceptions.applyMinute != null) {
                    map["applyMinute"] = everyDayExceptions.applyMinute!!
                    exceptionAppealItemList.add(map)
                }
            }
        }
        // The list is built before the dialog opens, so edits made while the dialog is showing are
        // not included.
        IOSDialog.Builder(mContext).setTitle("确定提交申诉吗？").setPositiveButton("确定") { _, _ ->
            doActionAppeal(exceptionAppealItemList)
        }.setNegativeButton("取消") { iosDialog, _ ->
            iosDialog.dismiss()
        }.create().show()
    }

    //提交申诉的异常时段
    private fun doActionAppeal(exceptionAppealItemList: MutableList<Map<String, Any?>>) {
        val params = mutableMapOf<String, Any?>()
        //被驳回提交时传id
        if (type == 1) {
            params["applyId"] = applyId
        }
        params["exceptionAppealItemList"] = exceptionAppealItemList
        // scheduleIds is always sent as an empty list; the rows travel in exceptionAppealItemList.
        params["scheduleIds"] = mutableListOf<String>()
        HttpManager.doPostJson("ideal-new-attend/api/new/attend/exception/v2/appealList", params, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                // On success the activity finishes; on failure it stays open with the server
                // message.
                if (result.isSuccess) {
                    showToast("提交成功")
                    finish()
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }

    /**
     * Withdraws the appeal named by applyId with a GET request and finishes on success; it is
     * reached only from btnCancel's confirmation dialog.
     */
    fun doActionCancel() {
        val params = mutableMapOf<String, Any?>()
        params["applyId"] = applyId
        HttpManager.doGet("ideal-new-attend/api/new/attend/exception/return/cancel", params, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    showToast("取消成功")
                    finish()
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }

    /**
     * Reloads on the main thread through the same type-based branch, and dealTrans carries
     * lastList's values onto the reloaded rows. It is an EventBus subscriber, and
     * isRegisterEventBus returns true for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: EventRefreshApply) {
        getMyData()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
