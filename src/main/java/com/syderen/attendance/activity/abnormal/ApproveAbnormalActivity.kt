/*
 * Shows one abnormal-attendance appeal so it can be approved: initData fetches the approval info
 * for applyId, fills the header, and flattens each day's schedule entries into one list shown by
 * ApproveAbnormalAdapter. The adapter and the bulk button change those entry objects in place, and
 * each adapter change calls inflateViewChange to relabel that button. Confirm turns every entry
 * into a request map with a derived status code, requires a comment for codes 2, 5 and 6, and
 * posts everything through doAgreeAction, which closes the screen on success. The success callback
 * writes into the lateinit views bound in initView, so those must be bound before the response
 * arrives.
 */
package com.syderen.attendance.activity.abnormal

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syderen.attendance.DutyStatisticsActivity
import com.syderen.attendance.activity.abnormal.adapter.ApproveAbnormalAdapter
import com.syderen.attendance.bean.ExceptionApproveInfoVO
import com.syderen.attendance.bean.ExceptionScheduleInfoVO
import com.syderen.attendance.bean.PointSelectedGroup
import com.selmeria.attendance.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

class ApproveAbnormalActivity : BaseTitleActivity() {
    // filled in by ApproveAbnormalActivity$$ARouter$$Autowired
    @JvmField
    var applyId: String? = null
    /**
     * Set to this in initView and passed to the adapter as its context.
     */
    lateinit var mContext: Activity

    private lateinit var headView: HeadView
    private lateinit var tvUserName: TextView
    private lateinit var tvPostName: TextView
    private lateinit var rvList: RecyclerView
    private lateinit var etRemark: EditText
    private lateinit var btnReject: Button
    private lateinit var btnConfirm: Button

    private lateinit var adapter: ApproveAbnormalAdapter
    /**
     * Null until the info request succeeds, so the title's statistics icon does nothing before
     * then.
     */
    var approveInfoVO: ExceptionApproveInfoVO? = null



    // init
    override fun getContentViewId(): Int = R.layout.activity_approve_abnormal

    override fun initView() {
        mContext = this
        setTitle("异常申诉审批")
        titleView?.apply {
            setRightImage(R.drawable.ic_attend_statistics)
            setRightImageVisibility(View.VISIBLE)
            // Opens statistics for the applicant's userId and orgId taken from the loaded approval
            // info.
            setOnClickRight {
                approveInfoVO?.let {
                    DutyStatisticsActivity.gotoActivity(this@ApproveAbnormalActivity,
                        it.userId, it.orgId)
                }
            }
        }

        headView = findViewById(R.id.iv_head)
        tvUserName = findViewById(R.id.tv_name)
        tvPostName = findViewById(R.id.tv_org_name)
        rvList = findViewById(R.id.rv_list)
        etRemark = findViewById(R.id.et_appeal_remark)
        btnReject = findViewById(R.id.btn_reject)
        btnConfirm = findViewById(R.id.btn_confirm)

        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    override fun initData() {
        getApproveInfo()
    }



    // data
    private fun getApproveInfo() {
        // Sends the request only for a non-blank applyId; null or blank shows the "数据异常" toast
        // instead. Inside apply, this is the id string, which is why the callback names the
        // activity explicitly.
        applyId?.takeIf { it.isNotBlank() }?.apply {
            val map = linkedMapOf<String, Any>().apply {
                put("approveId", applyId!!)
            }
            HttpManager.doGet("ideal-new-attend/api/new/attend/exception/approve/v2/infoUI",
                map,
                object : RxCallback(this@ApproveAbnormalActivity, false) {
                    override fun onSuccess(result: RxResult) {
                        if (result.isSuccess) {
                            approveInfoVO = result.getData(
                                ExceptionApproveInfoVO::class.java)

                            approveInfoVO?.let { approveInfo ->
                                // 基本布局填充
                                AvatarHelper.getInstance().displayAvatar(approveInfo.portraitUrl,
                                    approveInfo.userName, approveInfo.userId, headView.headImage, false)
                                tvUserName.text = approveInfo.userName
                                tvPostName.text = "${approveInfo.orgName}/" +
                                        "${approveInfo.departmentName}" +
                                        "/${approveInfo.postName}"

                                // 填充列表
                                val scheduleInfoVOList = mutableListOf<ExceptionScheduleInfoVO>()
                                // Flattens days into rows: each schedule entry gets its day's
                                // label, submit time and plan and actual minutes, so every row can
                                // render alone. Approved minutes start equal to the applied
                                // minutes, so an untouched row keeps status 1 on confirm.
                                approveInfo.exceptionApplyInfoVOS.forEach { dayException ->
                                    dayException.scheduleInfoVOS.forEach {
                                        it.date = "${dayException.attendDate} ${dayException.weekDate}"
                                        it.attendDate = dayException.attendDate
                                        it.startAffairTime = dayException.submitTime
                                        it.approveMinute = it.applyMinute
                                        it.approveAbsenteeismToAbsenceMinute =
                                            it.absenteeismToAbsenceMinute
                                        it.planMinute = dayException.planMinute
                                        it.actualMinute = dayException.actualMinute
                                        it.isFirst = it == dayException.scheduleInfoVOS.first()
                                        it.status = 1 //默认都是选中，同意
                                        scheduleInfoVOList.add(it)
                                    }
                                }
                                // Rows are editable only when approveAbnormalModifiable is true
                                // and processNum is exactly 1.
                                adapter = ApproveAbnormalAdapter(mContext,
                                    approveInfo.approveAbnormalModifiable
                                            && approveInfo.processNum == 1,
                                    approveInfo,
                                    object : ApproveAbnormalAdapter.Callback {
                                        override fun onChange() {
                                            inflateViewChange()
                                        }
                                    })
                                adapter.setNewInstance(scheduleInfoVOList)
                                rvList.adapter = adapter
                                // Sets the initial bulk-button label and click handler from the
                                // fresh data.
                                inflateViewChange()

                                // Both buttons appear only after a successful load, so confirm
                                // always has an adapter and a non-null applyId.
                                btnReject.visibility = View.VISIBLE
                                btnConfirm.visibility = View.VISIBLE
                                btnConfirm.setOnClickListener {
                                    // Returns early when ViewUtils.isFastClick() reports true, so
                                    // a quick second tap does not send a second request.
                                    if (ViewUtils.isFastClick()) return@setOnClickListener

                                    val scheduleInfoList = mutableListOf<Map<String, Any?>>()
                                    // An empty row list shows "数据异常" and sends nothing.
                                    adapter.data?.takeIf { it.isNotEmpty() }?.apply {
                                        adapter.data.forEach {
                                            val scheduleInfo = linkedMapOf<String, Any?>()
                                            scheduleInfo["approveComment"] = it.comments
                                            scheduleInfo["approveMinute"] = it.approveMinute ?: 0
                                            scheduleInfo["approveToAbsenceMinute"]=it.approveAbsenteeismToAbsenceMinute ?: 0
                                            scheduleInfo["scheduleId"] = it.scheduleId
                                            // A row with status 0 is sent as an agreement (1).
                                            var status = if (it.status == 0) {
                                                1
                                            } else {
                                                it.status
                                            }

                                            // An agreement with changed minutes becomes status 5.
                                            // Example: applied 60, approved 30 gives 5. If both
                                            // approved values are 0, the second check turns it
                                            // into 2, a full rejection, and this overrides the 5.
                                            if (status == 1) {
                                                if (it.applyMinute != it.approveMinute
                                                    || it.absenteeismToAbsenceMinute != it.approveAbsenteeismToAbsenceMinute
                                                ) { //同意时处理是否改了时长
                                                    status = 5
                                                }

                                                if (it.approveMinute == 0 && it.approveAbsenteeismToAbsenceMinute == 0
                                                ) { //都是0小时全部同意转全部拒绝
                                                    status = 2
                                                }
                                            }

                                            // The first row that needs a comment and has none
                                            // shows a toast and leaves the whole click handler, so
                                            // nothing is sent and the maps built so far are
                                            // dropped.
                                            if (status == 2
                                                || status == 5
                                                || status == 6
                                            ) { //需要填写审批意见
                                                if (it.comments.isNullOrBlank()) {
                                                    showToast("请填写审批意见")
                                                    return@setOnClickListener
                                                }
                                            }

                                            scheduleInfo["status"] = status
                                            // A null point-group list is sent as an empty list.
                                            scheduleInfo["pointSelectedGroups"] = it.pointSelectedGroups ?: emptyList<PointSelectedGroup>()
                                            scheduleInfoList.add(scheduleInfo)
                                        }
                                        // Every row is sent here, rejected ones included, each
                                        // carrying its own status.
                                        doAgreeAction(scheduleInfoList)
                                    } ?: showToast("数据异常")
                                }
                            }
                        } else {
                            // A non-success result shows the server message, and the buttons stay
                            // hidden.
                            showToast(result.message)
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        showToast(errorMsg)
                    }
                })
        } ?: showToast("数据异常")
    }

    /**
     * 全部拒绝按钮
     */
    private fun inflateViewChange() {
        // 全部同意or全部拒绝，传入状态相反的数据
        val isAllReject = isAllReject(adapter.data)
        // isAllReject is true when no row has status 1, for example statuses [2, 2] or an empty
        // list. The label then offers "全部通过" (pass all); otherwise it offers "全部拒绝" (reject all).
        if (isAllReject(adapter.data)) {
            btnReject.text = "全部通过"
        } else {
            btnReject.text = "全部拒绝"
        }

        // The handler uses the isAllReject value computed on this call. A click flips every row to
        // the opposite state, then calls inflateViewChange again to recompute the label and rebind
        // this handler, then redraws the list.
        btnReject.setOnClickListener {
            setExceptionListTag(isAllReject, adapter.data)
            inflateViewChange()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 设置点击通过/拒绝之后的状态，通过/拒绝都算作是同意/拒绝，全通过/全拒绝功能一致
     * [tag] true表示通过，false表示拒绝
     */
    private fun setExceptionListTag(tag: Boolean, exceptionList: List<ExceptionScheduleInfoVO>) {
        // Passing sets status 1 and restores the applied minutes. Rejecting sets status 2 and zero
        // minutes. Both clear the comment and set isDelete to the opposite of tag.
        exceptionList.forEach {
            it.status = if (tag) 1 else 2
            it.isDelete = !tag
            if (tag) { // 同意，批准时长为申请时长
                it.approveMinute = it.applyMinute
                it.approveAbsenteeismToAbsenceMinute = it.absenteeismToAbsenceMinute
                it.comments = ""
                renderPointItem(it.pointSelectedGroups, true)
            } else { // 拒绝，批准时长为0
                it.comments = ""
                it.approveMinute = 0
                it.approveAbsenteeismToAbsenceMinute = 0
                renderPointItem(it.pointSelectedGroups, false)
            }
        }
    }

    /**
     * Marks every point group of a row as selected or not; a null list is left alone.
     */
    private fun renderPointItem(approveExceptionPoint: List<PointSelectedGroup>?, b: Boolean) {
        approveExceptionPoint?.forEach {
            it.selected = b
        }
    }

    /**
     * exceptionList是否全是拒绝
     */
    private fun isAllReject(exceptionList: List<ExceptionScheduleInfoVO>): Boolean {
        // Stops at the first status-1 row. Statuses such as 0 or 2 never count as passed, and an
        // empty list yields true.
        exceptionList.forEach {
            if (it.status == 1) {
                return false
            }
        }
        return true
    }

    //action
    /**
     * 同意
     */
    private fun doAgreeAction(scheduleInfoDTOS: List<Map<String, Any?>>) {
        // The remark box is sent as "comments" and may be empty here, because per-row comments are
        // checked before this call.
        val remark = etRemark.text.toString()
        val map = linkedMapOf<String, Any>().apply {
            // applyId is non-null here because confirm only becomes visible after a load that
            // required a non-blank applyId.
            put("approveId", applyId!!)
            put("comments", remark)
            put("scheduleInfoDTOS", scheduleInfoDTOS)
        }
        HttpManager.doPostJson("ideal-new-attend/api/new/attend/exception/approve/v2/agree", map,
            object : RxCallback(this@ApproveAbnormalActivity, false) {
                override fun onSuccess(result: RxResult) {
                    // Closes the screen only on success; a failure keeps it open with the server
                    // message.
                    if (result.isSuccess){
                        showToast("审批成功")
                        finish()
                    }else{
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * 拒绝
     */
    private fun doRejectAction() {
        // Unlike the agree path, this one requires a non-blank remark, sent under "remark", and
        // uses GET on the return endpoint.
        val remark = etRemark.text.toString()
        // A blank remark shows "审批意见不能为空" and sends no request.
        remark.takeIf { it.isNotBlank() }?.apply {
            val map = linkedMapOf<String, Any>().apply {
                put("approveId", applyId!!)
                put("remark", remark)
            }
            HttpManager.doGet("ideal-new-attend/api/new/attend/exception/return", map,
                object : RxCallback(this@ApproveAbnormalActivity, false) {
                    override fun onSuccess(result: RxResult) {
                        // A successful return shows "退回成功" and closes the screen; otherwise the
                        // server message is shown.
                        if (result.isSuccess){
                            showToast("退回成功")
                            finish()
                        }else{
                            showToast(result.message)
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        showToast(errorMsg)
                    }
                })
        } ?: showToast("审批意见不能为空")
    }
}
