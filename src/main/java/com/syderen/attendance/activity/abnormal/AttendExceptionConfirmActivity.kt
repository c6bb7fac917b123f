/*
 * Shows the detail of one attendance exception appeal, identified by applyId, and lets the user
 * revoke or confirm it. initView binds the list and the two buttons, and initData then loads the
 * detail. The load's success callback fills the remark, the attendance summary and the list, and
 * only then wires the button listeners and chooses which button to show. Revoke asks for
 * confirmation and sends a form POST, while confirm sends a JSON POST; each closes the screen on
 * success. Every request is skipped when applyId is null or blank, so the id must be injected
 * before initData runs.
 */
package com.syderen.attendance.activity.abnormal

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syderen.attendance.DutyStatisticsActivity
import com.syderen.attendance.activity.abnormal.adapter.AttendExceptionConfirmAdapter
import com.syderen.attendance.bean.AbnormalDetailBean
import com.syderen.attendance.bean.ExceptionScheduleInfoVO
import com.selmeria.attendance.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils

class AttendExceptionConfirmActivity : BaseTitleActivity() {
    @JvmField
    var applyId: String? = null

    /**
     * These lateinit views are assigned in initView; reading them before that throws.
     */
    lateinit var rvList: RecyclerView
    lateinit var btnConfirm: Button
    lateinit var btnRevoke: Button

    override fun getContentViewId(): Int {
        return R.layout.activity_attend_exception_confirm
    }

    override fun initView() {
        setTitle("异常申诉")
        titleView?.setRightImage(R.drawable.ic_attend_statistics)
        titleView?.setRightImageVisibility(View.VISIBLE)
        titleView?.setOnClickRight {
            DutyStatisticsActivity.gotoActivity(this)
        }
        rvList = findViewById(R.id.rv_list)
        btnConfirm = findViewById(R.id.btn_confirm)
        btnRevoke = findViewById(R.id.btn_revoke)
        rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun initData() {
        getApplyHistoryData()
    }

    /**
     * 获取异常申请数据详情
     */
    private fun getApplyHistoryData() {
        // Without an id no request is made, and the user only sees a toast.
        if (applyId.isNullOrBlank()) {
            showToast("数据异常")
            return
        }
        val params: MutableMap<String, Any> = mutableMapOf()
        params["applyId"] = applyId!!
        HttpManager.doGet("ideal-new-attend/api/new/attend/exception/history/v2/applyDetail", params, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val data = result.getData(AbnormalDetailBean::class.java)
                    val tvComment = findViewById<TextView>(R.id.tv_comment_remark)
                    // The remark view is hidden when there are no comments; otherwise the comments
                    // appear below a heading on their own line.
                    if (data.comments.isNullOrBlank()) {
                        tvComment.visibility = View.GONE
                    } else {
                        tvComment.visibility = View.VISIBLE
                        tvComment.text = "审批意见" + "\n" + data.comments
                    }
                    val list: MutableList<ExceptionScheduleInfoVO> = mutableListOf()
                    // Minutes are summed over all days as Long; the summary shows only these
                    // totals, not per-day values.
                    var planMinute = 0L
                    var actualMinute = 0L
                    data.dayExceptionApplyInfoVOS.forEach {
                        planMinute += it.planMinute
                        actualMinute += it.actualMinute
                        // Each day's schedules are flattened into one list. Every entry gets its
                        // day's date and weekday, plus the same org/department/post path; for
                        // example, org A, department B and post C give "A/B/C".
                        it.scheduleInfoVOS.forEach { vo ->
                            val date = it.attendDate + " " + it.weekDate
                            vo.date = date
                            val name = data.orgName + "/" + data.departmentName + "/" + data.postName
                            vo.postShowName = name
                            list.add(vo)
                        }

                    }
                    val tvAttend = findViewById<TextView>(R.id.tv_attend_summary)
                    val attendStr =
                        "应出勤${DateHelper.getMinterToHourH(planMinute)}/实际出勤${
                            DateHelper.getMinterToHourH(
                                actualMinute
                            )
                        }"
                    tvAttend.text = attendStr
                    // The adapter receives the detail's approveAbnormalModifiable flag, which
                    // decides how its rows behave.
                    val adapter = AttendExceptionConfirmAdapter(data.approveAbnormalModifiable)
                    adapter.setNewInstance(list)
                    rvList.adapter = adapter
                    // The listeners are set only after data loads, so the buttons do nothing
                    // before that. A repeat load replaces the old listeners.
                    btnRevoke.setOnClickListener {
                        // Quick repeated taps are ignored, so only one dialog or request starts.
                        if (ViewUtils.isFastClick()) return@setOnClickListener
                        IOSDialog.Builder(activity)
                            .setTitle("确定要撤回申请？")
                            .setPositiveButton("确定") { dialog, which ->
                                doRevokeAction()
                            }.setNegativeButton("取消") { dialog, which ->
                                dialog.dismiss()
                            }.create().show()
                    }
                    btnConfirm.setOnClickListener {
                        if (ViewUtils.isFastClick()) return@setOnClickListener
                        postConfirm()
                    }
                    //根据申诉状态显示撤回或确认按钮
                    btnRevoke.visibility =
                        if (data.exceptionAppealStatus == 1 && data.processNum == 1) View.VISIBLE else View.GONE
                    btnConfirm.visibility =
                        if (data.exceptionAppealStatus == 2) View.VISIBLE else View.GONE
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
     * 撤回申请
     */
    private fun doRevokeAction() {
        // Returns silently; the revoke button is only wired after a load that already checked
        // applyId.
        if (applyId.isNullOrBlank()){
            return
        }
        val params: MutableMap<String, String> = HashMap()
        params["applyId"] = applyId!!
        // The form POST sends applyId; on success the screen closes after the toast.
        HttpManager.doPostForm("ideal-new-attend/api/new/attend/exception/revoke", params, object : RxCallback(this, true) {
            override fun onSuccess(result: RxResult) {
                showToast("成功")
                finish()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }

    /**
     * Sends applyId as a JSON body to confirm the appeal. On success it closes the screen;
     * otherwise it shows the server's message.
     */
    private fun postConfirm(){
        if (applyId.isNullOrBlank()){
            return
        }
        val params: MutableMap<String, Any> = mutableMapOf()
        params["applyId"] = applyId!!
        HttpManager.doPostJson("ideal-new-attend/api/new/attend/exception/approve/v2/confirm", params, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess){
                    showToast("确认成功")
                    finish()
                }else{
                    showToast(result.resultMsg)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }
}
