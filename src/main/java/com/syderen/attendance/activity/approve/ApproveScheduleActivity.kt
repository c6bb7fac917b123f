/*
 * Shows one schedule-change approval request, found by approveId, and sends back a pass or reject
 * decision for each requested schedule. initView builds the buttons and the list adapter, which
 * uses filterList. initData's callback later fills that list and relabels btnConfirm, so initView
 * must have run first. initData groups each application's details by attendDate into detail rows
 * (itemType 2), adding the application's remark row after them. The bulk button toggles isDelete
 * on every detail row, and commitData turns isDelete into status 2 or 1. When every detail row has
 * status 99, confirming calls deletePending instead of committing.
 */
package com.syderen.attendance.activity.approve

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syderen.attendance.DutyStatisticsActivity
import com.syderen.attendance.bean.ApproveScheduleChangeBean
import com.syderen.attendance.bean.ScheduleApprovalListBean
import com.selmeria.attendance.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.utils.LogUtils
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

class ApproveScheduleActivity : BaseTitleActivity() {
    private lateinit var btnReject: Button
    private lateinit var rvBefore: RecyclerView
    /**
     * Stays null until initData succeeds; the title's right button does nothing and commitData
     * stops with a toast while it is null.
     */
    var mScheduleApprovalListBean: ScheduleApprovalListBean? = null
    private lateinit var adapterBefore: ApproveScheduleBeforeAdapter
    private lateinit var btnConfirm: Button

    @JvmField
    var approveId: String = ""

    /**
     * The adapter receives this list in initView. The bulk toggle edits adapterBefore.data while
     * commitData reads filterList, so both must hold the same rows.
     */
    private val filterList = ArrayList<ApproveScheduleChangeBean>()

    override fun getContentViewId(): Int = R.layout.activity_approve_schedule

    override fun initView() {
        titleView?.setTitle("排班审批")
        titleView?.setRightImage(R.drawable.ic_attend_statistics)
        titleView?.setRightImageVisibility(View.VISIBLE)
        titleView?.setOnClickRight {
            // Ignores rapid repeat taps so the statistics screen is not opened twice.
            if (ViewUtils.isFastClick()) return@setOnClickRight
            mScheduleApprovalListBean?.let {
                DutyStatisticsActivity.gotoActivity(this@ApproveScheduleActivity, it.userId, it.orgId)
            }
        }
        btnConfirm = findViewById(R.id.btn_confirm)
        btnReject = findViewById(R.id.btn_reject)
        rvBefore = findViewById(R.id.rv_schedule_change_before)

        rvBefore.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        btnConfirm.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            // Data is only submitted after the user confirms this dialog.
            IOSDialog.Builder(this@ApproveScheduleActivity).setTitle("是否提交审批").setPositiveButton("确定") { dialog, which ->
                commitData()
            }.setNegativeButton("取消") { dialog, which ->
                dialog.dismiss()
            }.create().show()
        }

        // Whenever the adapter reports a change, the bulk button's label and action are rebuilt
        // from the current isDelete flags.
        adapterBefore = ApproveScheduleBeforeAdapter(this, object : ApproveScheduleBeforeAdapter.Callback  {
            override fun onChange() {
                inflateViewChange()
            }
        })
        adapterBefore.setNewInstance(filterList)
        rvBefore.adapter = adapterBefore

    }


    /**
     * Reads the state once and captures it in the new click listener. Example: two detail rows
     * with one rejected gives false and the "reject all" label. A click marks both rows rejected,
     * then this method runs again, giving true and "approve all".
     */
    fun inflateViewChange() {
        val isAllReject = isAllReject(adapterBefore.data)
        if (isAllReject) {
            btnReject.text = "全部通过"
        } else {
            btnReject.text = "全部拒绝"
        }
        btnReject.setOnClickListener {
            setExceptionListTag(!isAllReject, adapterBefore.data)
            inflateViewChange()
            adapterBefore.notifyDataSetChanged()
        }
    }

    /**
     * 设置列表 删除标记
     * @param isReject  是否拒绝
     */
    private fun setExceptionListTag(isReject: Boolean, mDataList: List<ApproveScheduleChangeBean>) {
        mDataList.forEach {
            if (it.itemType == 2) {
                it.isDelete = isReject
                // A bulk change also clears any per-row comment on each detail row.
                it.data?.comments = ""
            }
        }
    }

    /**
     * Only detail rows are checked. A list with no detail rows counts as all rejected, so the
     * button shows "approve all".
     */
    private fun isAllReject(mDataList: List<ApproveScheduleChangeBean>): Boolean {
        var isAllReject = true
        mDataList.forEach {
            if (it.itemType == 2) {
                if (!it.isDelete) {
                    isAllReject = false
                    return isAllReject
                }
            }
        }
        return isAllReject
    }

    private fun commitData() {
        if (mScheduleApprovalListBean == null) {
            showToast("数据异常")
            return
        }
        val mScheduleEntityList = ArrayList<ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean>()

        // Every row with non-null data is sent whatever its state. Rows whose data is null are
        // left out of the request.
        filterList.forEach {
            if (it.isDelete) { // 被删除后 更改状态为 拒绝
                it.data?.status = 2
                it.data?.let { item ->
                    mScheduleEntityList.add(item)
                }
            } else {
                it.data?.status = 1
                it.data?.let { item ->
                    mScheduleEntityList.add(item)
                }
            }
        }
        val etRemark: EditText = findViewById(R.id.et_approveRemark)

        val params = LinkedHashMap<String, Any>()
        params["approveId"] = approveId
        // The early return above guarantees non-null here.
        params["userId"] = mScheduleApprovalListBean!!.userId
        params["userName"] = mScheduleApprovalListBean!!.userName
        params["ifCheck"] = true
        params["attendApplyApproveScheduleDTOS"] = mScheduleEntityList
        // The approval opinion is sent trimmed of surrounding whitespace.
        params["approvalOpinion"] = etRemark.text.trim().toString()

        // The screen closes only on a successful result; otherwise the server message is shown and
        // the user can retry.
        HttpManager.doPostJson("ideal-new-attend/api/attend/schedule/approveWithUpdate", params, object : RxCallback(this@ApproveScheduleActivity, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    showToast("提交成功")
                    finish()
                }else{
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }


    override fun initData() {

        val params = HashMap<String, Any>()
        params["approveId"] = approveId

        // The callback rebuilds filterList from scratch on each success, so calling initData again
        // does not duplicate rows.
        HttpManager.doGet("ideal-new-attend/api/attend/schedule/applyApproveListUI", params, object : RxCallback(this@ApproveScheduleActivity, true) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    mScheduleApprovalListBean = result.getData(ScheduleApprovalListBean::class.java)
                    initHeadView(mScheduleApprovalListBean)

                    filterList.clear()

                    mScheduleApprovalListBean?.attendApplyInfoUIDTOS?.forEach {
                        // A fresh map per application keeps dates in first-seen order. Example:
                        // details dated A, B, A give A:[d1, d3] and B:[d2], which become rows d1,
                        // d3, d2 followed by the remark row.
                        val timerMap = linkedMapOf<String, MutableList<ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean>>()
                        if (!it.attendApplyScheduleDetailUIDTOS.isNullOrEmpty()) {
                            it.attendApplyScheduleDetailUIDTOS.forEach { schedule ->
                                if (!timerMap[schedule.attendDate].isNullOrEmpty()) {
                                    timerMap[schedule.attendDate]!!.add(schedule)
                                } else {
                                    timerMap[schedule.attendDate] = mutableListOf(schedule)
                                }
                            }
                        }
                        if (timerMap.keys.isNotEmpty()) {
                            for (key in timerMap.keys) {
                                timerMap[key]?.forEach { timer ->
                                    timer.tempStartTime = timer.startTime
                                    timer.tempEndTime = timer.endTime
                                    // The third argument is true for the entry that equals the
                                    // first one in its date group, which marks the start of that
                                    // date's rows.
                                    filterList.add(ApproveScheduleChangeBean(timer, it.createTime, (timer == timerMap[key]?.first())))
                                }
                            }
                        }
                        // A remark row is added for every application, even one without schedule
                        // details.
                        filterList.add(ApproveScheduleChangeBean(it.remark))
                    }

                    adapterBefore.notifyDataSetChanged()

                    // Shows the tip when at least one detail row has status 99.
                    findViewById<TextView>(R.id.tv_tips_tag).visibility = if (isHasInvalid(filterList)) View.VISIBLE else View.GONE
                    // This branch also runs when there are no detail rows. Only here is the
                    // confirm listener replaced; it calls deletePending directly, with no dialog
                    // and no commit.
                    if (isAllUnInvalid(filterList)) {
                        btnConfirm.text = "我知道了"
                        btnConfirm.setOnClickListener {
                            deletePending()
                        }
                    }
                    // Sets the bulk button's first label and listener now that the rows exist.
                    inflateViewChange()
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
                LogUtils.i(this::class.java.name, errorMsg)
            }
        })
    }

    /**
     * Asks the server to settle the pending request identified by approveId and closes the screen
     * on success.
     */
    fun deletePending() {
        val params = HashMap<String, Any>()
        params["approveId"] = approveId
        HttpManager.doGet("ideal-new-attend/api/attend/apply/change/deal/pending", params, object : RxCallback(this@ApproveScheduleActivity, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    finish()
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    // 判断申请中是否有存在 操作审批过的考勤
    fun isHasInvalid(filterList: MutableList<ApproveScheduleChangeBean>): Boolean {
        // Scans the whole list without stopping early; only detail rows with non-null data count.
        var hasInValid = false
        filterList.forEach {
            if (it.itemType == 2 && it.data != null) {
                if (it.data!!.status == 99) {
                    hasInValid = true
                }
            }
        }
        return hasInValid
    }

    // 判断申请中的考勤是否全部 操作审批过
    fun isAllUnInvalid(filterList: MutableList<ApproveScheduleChangeBean>): Boolean {
        // Starts true, so a list with no detail rows counts as all handled.
        var isAllUnInvalid = true
        filterList.forEach {
            if (it.itemType == 2 && it.data != null) {
                if (it.data!!.status != 99) {
                    isAllUnInvalid = false
                }
            }
        }
        return isAllUnInvalid
    }

    fun initHeadView(mScheduleApprovalListBean: ScheduleApprovalListBean?) {
        // A null bean leaves the header views untouched.
        mScheduleApprovalListBean?.let { item ->
            val ivAvatar: HeadView = findViewById(R.id.iv_avatar)
            AvatarHelper.getInstance().displayAvatar(item.portraitUrl, item.userName,
                    item.userId, ivAvatar.headImage, false)
            findViewById<TextView>(R.id.tv_name).text = item.userName
            findViewById<TextView>(R.id.tv_org).text = (item.orgName + "/" + item.departmentName + "/" + item.postName)

        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any OK result carrying data is applied below.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (data != null) {
            val changeDto = data.getParcelableExtra<ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean?>("data")
            // A missing "position" extra falls back to 0, the first row. The parceled data,
            // possibly null, then replaces that row's data before the list refreshes.
            val position = data.getIntExtra("position", 0)
            filterList[position].data = changeDto
            adapterBefore.notifyDataSetChanged()
        }
    }


    companion object {
        const val LOCATION_ADDRESS = 1010
        const val LOCATION_START_ADDRESS = 1011
        const val LOCATION_END_ADDRESS = 1012
        const val LOCATION_MIDDLE_POINT = 1013
    }



}
