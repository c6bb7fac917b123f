/*
 * Shows one overtime approval request, lets the approver accept or reject each schedule detail,
 * and submits the result. initView wires the views and binds filterList to the adapter. initData
 * then fetches the request by approveId, fills the header, flattens each application's details
 * into filterList grouped by attendance date, and picks the button mode. From there, either
 * deletePending or commitData sends a request and finishes the activity on success. The per-row
 * isDelete flags in filterList are written by the bulk button and read by inflateViewChange and
 * commitData.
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

/**
 * 审批加班信息
 */
class ApproveScheduleOverTimeActivity : BaseTitleActivity() {

    /**
     * Set from the "approveId" intent extra by the ARouter injector, and keeps its empty default
     * when that extra is absent; it keys the list fetch and both submit calls.
     */
    @JvmField
    var approveId = ""

    /**
     * Flat row list shown by the adapter: for each application, its schedule-detail rows followed
     * by one remark row. initData refills it in place rather than replacing it, so the instance
     * handed to setNewInstance in initView is the one rebuilt.
     */
    var filterList = mutableListOf<ApproveScheduleChangeBean>()

    private lateinit var adapterBefore: ApproveScheduleBeforeAdapter
    private lateinit var rvBefore: RecyclerView


    /**
     * Last fetched result, null until initData stores it; the statistics button does nothing and
     * commitData refuses while it is null.
     */
    private var mScheduleApprovalListBean: ScheduleApprovalListBean? = null


    private lateinit var btnConfirm: Button
    private lateinit var btnReject: Button

    override fun getContentViewId(): Int {
        return R.layout.activity_approve_schedule_over_time
    }

    override fun initView() {
        getTitleView()?.setTitle("加班审批")
        getTitleView()?.setRightImage(R.drawable.ic_attend_statistics)
        getTitleView()?.setRightImageVisibility(View.VISIBLE)
        getTitleView()?.setOnClickRight {
            if (ViewUtils.isFastClick()) return@setOnClickRight
            // userId and orgId come from the fetched bean, so this click has no effect before the
            // request has loaded.
            mScheduleApprovalListBean?.run {
                DutyStatisticsActivity.gotoActivity(this@ApproveScheduleOverTimeActivity, userId, orgId)
            }
        }

        btnConfirm = findViewById(R.id.btn_confirm)
        btnReject = findViewById(R.id.btn_reject)

        rvBefore = findViewById(R.id.rv_schedule_change_before)
        rvBefore.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter's onChange callback re-runs inflateViewChange, so the bulk button's label
        // follows row changes made inside the list.
        adapterBefore = ApproveScheduleBeforeAdapter(this, object : ApproveScheduleBeforeAdapter.Callback {
            override fun onChange() {
                inflateViewChange()
            }
        })
        adapterBefore.setNewInstance(filterList)
        rvBefore.adapter = adapterBefore
    }

    override fun initData() {
        val map = HashMap<String, Any>()
        map["approveId"] = approveId
        HttpManager.doGet("ideal-new-attend/api/attend/workOvertime/approveList", map, object : RxCallback(this, true) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    mScheduleApprovalListBean = result.getData(ScheduleApprovalListBean::class.java)
                    // The header is filled before the rows are rebuilt; a null bean leaves the
                    // header untouched and filterList empty after the clear below.
                    initHeadView(mScheduleApprovalListBean)
                    filterList.clear()
                    mScheduleApprovalListBean?.run {
                        // Each application's details are grouped by attendDate in first-seen order
                        // (LinkedHashMap), then flattened. Example: details dated A, B, A give
                        // rows d1, d3, d2, then the remark row, with d1 and d2 each opening a date
                        // group.
                        attendApplyInfoUIDTOS?.forEach { change ->
                            var tempMap: HashMap<String, MutableList<ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean>> = LinkedHashMap()
                            if (!change.attendApplyScheduleDetailUIDTOS.isNullOrEmpty()) {
                                change.attendApplyScheduleDetailUIDTOS.forEach { schedule ->
                                    val list = tempMap[schedule.attendDate]
                                    // A date's list is only ever stored non-empty, so this branch
                                    // runs for the first detail of each date and later ones append
                                    // to it.
                                    if (list.isNullOrEmpty()) {
                                        tempMap[schedule.attendDate] = mutableListOf(schedule)
                                    } else {
                                        val scheduleList = tempMap[schedule.attendDate]
                                        scheduleList!!.add(schedule)
                                    }
                                }
                            }
                            if (tempMap.keys.isNotEmpty()) {
                                // Before each row is built, startTime and endTime are copied into
                                // tempStartTime and tempEndTime on the entity itself.
                                tempMap.keys.forEach { date ->
                                    tempMap[date]?.forEach { entity ->
                                        entity.tempStartTime = entity.startTime
                                        entity.tempEndTime = entity.endTime
                                        // The third argument is true when the entity equals the
                                        // first entry of its date's list, which marks the row that
                                        // opens that date group.
                                        filterList.add(ApproveScheduleChangeBean(entity, change.createTime, entity == tempMap[date]?.first()))
                                    }
                                }
                            }
                            // Added even when an application has no details, so every application
                            // yields at least this remark row.
                            filterList.add(ApproveScheduleChangeBean(change.remark, "加班说明"))
                        }
                    }
                    adapterBefore.notifyDataSetChanged()
                    // The tip is shown when any detail row has status 99.
                    findViewById<TextView>(R.id.tv_tips_tag).visibility = if (isHasInvalid(filterList)) View.VISIBLE else View.GONE
                    // When no detail row has a status other than 99 (including when there are no
                    // detail rows), the screen becomes acknowledge-only: reject is hidden and
                    // confirm calls deletePending instead of submitting.
                    if (isAllUnInvalid(filterList)) {
                        btnConfirm.text = "我知道了"
                        btnConfirm.setOnClickListener {
                            deletePending()
                        }
                        btnReject.visibility = View.GONE
                    } else {
                        btnConfirm.visibility = View.VISIBLE
                        btnConfirm.text = "确定"
                        btnConfirm.setOnClickListener {
                            if (ViewUtils.isFastClick()) return@setOnClickListener
                            IOSDialog.Builder(activity)
                                .setTitle("是否提交审批")
                                .setPositiveButton("确定") { dialogInterface, which -> commitData() }
                                .setNegativeButton("取消") { dialogInterface, which -> dialogInterface.dismiss() }
                                .create().show()
                        }
                        // Sets the bulk button's label and click action for the rows just loaded;
                        // the acknowledge-only branch hides that button and skips this.
                        inflateViewChange()
                    }
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
                LogUtils.i(javaClass.name, errorMsg)
            }
        })
    }

    /**
     * True when no itemType-2 row is still un-deleted; a list with no such rows also gives true,
     * and other row types are ignored.
     */
    private fun isAllReject(filterList: List<ApproveScheduleChangeBean>): Boolean {
        val rejectItem = filterList.find { item -> (item.itemType == 2 && !item.isDelete) }
        return rejectItem == null
    }

    /**
     * 设置异动明细的状态
     */
    private fun setExceptionListTag(rejectAll: Boolean, filterList: List<ApproveScheduleChangeBean>) {
        // Every itemType-2 row gets the same isDelete flag and its data's comments cleared,
        // whatever it held before.
        filterList.forEach {
            if (it.itemType == 2) {
                it.isDelete = rejectAll
                it.data?.comments = ""
            }
        }
    }

    /**
     * If all detail rows are deleted, the button offers 全部通过, otherwise 全部拒绝. A click flips every
     * row to the opposite state, then calls this method again so the label and the captured
     * rejectAll value match the new state before the list redraws.
     */
    fun inflateViewChange() {
        val rejectAll = isAllReject(adapterBefore.data)
        if (rejectAll) {
            btnReject.text = "全部通过"
        } else {
            btnReject.text = "全部拒绝"
        }
        btnReject.setOnClickListener {
            setExceptionListTag(!rejectAll, adapterBefore.data)
            inflateViewChange()
            adapterBefore.notifyDataSetChanged()
        }
    }

    fun commitData() {
        if (mScheduleApprovalListBean == null) {
            showToast("数据异常")
            return
        }
        val list = mutableListOf<ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean>()
        // Each row with non-null data is sent with status 2 if marked deleted and 1 otherwise; the
        // status is written onto the row's own bean, and rows without data are left out.
        filterList.forEach {
            if (it.isDelete) {
                it.data?.status = 2
                it.data?.let { it1 -> list.add(it1) }
            } else {
                it.data?.status = 1
                it.data?.let { it1 -> list.add(it1) }
            }
        }
        val etApproveRemark = findViewById<EditText>(R.id.et_approveRemark)
        val map = LinkedHashMap<String, Any>()
        map["approveId"] = approveId
        map["userId"] = mScheduleApprovalListBean!!.userId
        map["userName"] = mScheduleApprovalListBean!!.userName
        map["ifCheck"] = true
        map["attendApplyApproveScheduleDTOS"] = list
        map["approvalOpinion"] = etApproveRemark.text.trim().toString()
        HttpManager.doPostJson("ideal-new-attend/api/attend/workOvertime/approve", map, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult?) {
                // The screen finishes only on success, so after a failure it stays open with the
                // rows as they were.
                if (result!!.isSuccess) {
                    showToast("提交成功")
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

    /**
     * Acknowledge path: sends only approveId to the pending endpoint and closes the screen on
     * success, without submitting any row statuses.
     */
    fun deletePending() {
        val map = HashMap<String, Any>()
        map["approveId"] = approveId
        HttpManager.doGet("ideal-new-attend/api/attend/apply/change/deal/pending", map, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult?) {
                if (result!!.isSuccess) {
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

    /**
     * 当前是否有失效的数据
     */
    fun isHasInvalid(filterList: List<ApproveScheduleChangeBean>): Boolean {
        // Only itemType-2 rows with non-null data are checked; an empty list gives false.
        var isHas = false
        filterList.forEach {
            if (it.itemType == 2) {
                if (it.data != null) {
                    if (it.data!!.status == 99) {
                        isHas = true
                    }
                }
            }
        }
        return isHas
    }

    /**
     * 当前是否全部为失效的数据
     */
    fun isAllUnInvalid(filterList: List<ApproveScheduleChangeBean>): Boolean {
        // Starts true, and only a checked row whose status is not 99 clears it, so null-data rows,
        // non-detail rows and an empty list all leave it true.
        var isAllUnInvalid = true
        filterList.forEach {
            if (it.itemType == 2) {
                if (it.data != null) {
                    if (it.data!!.status != 99) {
                        isAllUnInvalid = false
                    }
                }
            }
        }
        return isAllUnInvalid
    }

    /**
     * 设置头部的数据
     */
    fun initHeadView(mScheduleApprovalListBean: ScheduleApprovalListBean?) {
        // A null bean leaves the header as it is.
        if (mScheduleApprovalListBean != null) {
            val headView = findViewById<HeadView>(R.id.iv_avatar)
            AvatarHelper.getInstance().displayAvatar(mScheduleApprovalListBean.portraitUrl, mScheduleApprovalListBean.userName, mScheduleApprovalListBean.userId, headView.getHeadImage(), false)
            val tvName = findViewById<TextView>(R.id.tv_name)
            tvName.text = mScheduleApprovalListBean.userName
            val tvOrg = findViewById<TextView>(R.id.tv_org)
            // Shown as organisation, department and post joined by "/".
            tvOrg.text = mScheduleApprovalListBean.orgName + "/" + mScheduleApprovalListBean.departmentName + "/" + mScheduleApprovalListBean.postName
        }
    }

    companion object {
        const val LOCATION_ADDRESS = 1010
        const val LOCATION_START_ADDRESS = 1011
        const val LOCATION_END_ADDRESS = 1012
        const val LOCATION_MIDDLE_POINT = 1013//中间的点
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply carrying an intent replaces a row's data with the returned "data"
        // parcelable.
        if (resultCode != Activity.RESULT_OK) return
        if (data != null) {
            val selectData = data.getParcelableExtra<ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean>("data")
            // A missing "position" extra defaults to 0, which targets the first row.
            val position = data.getIntExtra("position", 0)
            filterList.get(position).data = selectData
            adapterBefore.notifyDataSetChanged()
        }
    }

}
