/*
 * Shows one request to cancel shifts and lets the approver accept or reject each shift before
 * submitting. initData fetches the request by approveId and flattens each application into detail
 * rows, grouped by attendDate, followed by a remark row. It then sets up the buttons. If every
 * detail row has status 99, a single button closes the item through the pending endpoint.
 * Otherwise cancelApprove posts each row's decision, and the reject button flips every row at
 * once. filterList holds the rows that the adapter shows, that the bulk flag helpers edit and that
 * the submit step reads.
 */
package com.syderen.attendance.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syderen.attendance.activity.approve.ApproveScheduleBeforeAdapter
import com.syderen.attendance.bean.ApproveScheduleChangeBean
import com.syderen.attendance.bean.ScheduleApprovalListBean
import com.selmeria.attendance.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

class ScheduleCancelApprovalActivity: BaseTitleActivity() {

    private lateinit var adapterBefore: ApproveScheduleBeforeAdapter
    private lateinit var rvBefore: RecyclerView
    /**
     * This list is cleared and refilled in place, never replaced, so the list given to the adapter
     * in initView stays the one being shown.
     */
    private var filterList: MutableList<ApproveScheduleChangeBean> = mutableListOf()
    /**
     * This stays null until a fetch succeeds, and cancelApprove refuses to submit while it is
     * null.
     */
    var data: ScheduleApprovalListBean? = null

    @JvmField
    var approveId: String = ""

    /**
     * Values 1 and 2 each choose their own title and remark label. Any other value falls back to
     * the third wording.
     */
    @JvmField
    var type = 0
    private lateinit var btnConfirm: Button
    private lateinit var btnReject: Button

    override fun initView() {
        when(type) {
            1 -> setTitle("取消派班审批")
            2 -> setTitle("取消加班审批")
            else -> setTitle("取消排班审批")
        }

        btnConfirm = findViewById(R.id.btn_confirm)
        btnReject = findViewById(R.id.btn_reject)

        rvBefore = findViewById(R.id.rv_schedule_change_before)
        rvBefore.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        // Row changes call back into inflateViewChange, so the bulk reject label keeps up with
        // per-row edits. canEdit is off for this screen.
        adapterBefore = ApproveScheduleBeforeAdapter(this, object : ApproveScheduleBeforeAdapter.Callback{
            override fun onChange() {
                inflateViewChange()
            }
        }).apply {
            canEdit = false
        }
        // The adapter is attached while the list is still empty. Rows appear only after initData
        // succeeds and notifies it.
        adapterBefore.setNewInstance(filterList)
        rvBefore.setAdapter(adapterBefore)
    }


    override fun initData() {
        val params = mutableMapOf<String, Any>()
        params["approveId"] = approveId

        HttpManager.doGet("ideal-new-attend/api/attend/schedule/cancelApplyApproveListUI", params, object : RxCallback(this@ScheduleCancelApprovalActivity, true) {
            override fun onSuccess(result: RxResult) {
                data = result.getData(ScheduleApprovalListBean::class.java)
                initHeadView(data)

                // Clearing first means a repeated fetch replaces the rows instead of adding
                // duplicates.
                filterList.clear()
                data?.attendApplyInfoUIDTOS?.forEach { info ->
                    val mTempMap = mutableMapOf<String, MutableList<ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean>>()

                    // 按日期分组
                    info.attendApplyScheduleDetailUIDTOS?.takeIf { it.isNotEmpty() }
                        ?.forEach {
                            val first = mTempMap[it.attendDate]
                            // Example: details dated A, B, A give {A:[d1,d3], B:[d2]}.
                            // mutableMapOf keeps insertion order, so the rows come out as d1, d3,
                            // d2.
                            if(first.isNullOrEmpty()) mTempMap[it.attendDate] = mutableListOf(it)
                            else first.add(it)
                        }

                    // 包装数据类型
                    if(mTempMap.keys.isNotEmpty()) {
                        mTempMap.keys.forEach { date ->
                            mTempMap[date]?.forEach {

                                it.tempStartTime = it.startTime
                                it.tempEndTime = it.endTime

                                // The third argument is true only for the first detail of each
                                // date, here d1 and d2.
                                filterList.add(ApproveScheduleChangeBean(it, info.createTime, it == mTempMap[date]?.first()))
                            }
                        }
                    }

                    // 取消说明
                    filterList.add(ApproveScheduleChangeBean(info.remark, when(type) {
                        1 -> "取消派班说明"
                        2 -> "取消加班说明"
                        else -> "取消排班说明"
                    }))
                }

                adapterBefore.notifyDataSetChanged()

                // When no detail row is actionable, confirm becomes a single acknowledge button
                // and reject is hidden. The bulk reject button is wired only in the else branch.
                if(isAllUnInvalid(filterList)) {
                    btnConfirm.text = "我知道了"
                    btnConfirm.setOnClickListener {
                        deletePending()
                    }
                    btnReject.visibility = View.GONE

                } else {
                    btnConfirm.visibility = View.VISIBLE
                    btnConfirm.text = "确定"
                    btnConfirm.setOnClickListener {
                        // This guard drops rapid repeat taps so the confirm dialog does not stack.
                        if(ViewUtils.isFastClick()) return@setOnClickListener

                        IOSDialog.Builder(activity)
                            .setTitle("是否提交审批")
                            .setPositiveButton("确定") { _, _ ->
                                cancelApprove(data)
                            }
                            .setNegativeButton("取消") { dialog, _ ->
                                dialog.dismiss()
                            }
                            .create().show()
                    }

                    inflateViewChange()
                }
            }
            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }

    /**
     * Returns false as soon as any detail row (itemType 2) with data has a status other than 99.
     * With no detail rows at all, for example an empty response, it returns true.
     */
    private fun isAllUnInvalid(filterList: MutableList<ApproveScheduleChangeBean>): Boolean {
        var allInvalid = true
        filterList.forEach {
            val data = it.data
            if(it.itemType == 2 && data != null) {
                val status = data.status
                if(status != 99) {
                    // 只要存在其中一条有正常数据，即：不属于全部非法
                    allInvalid = false
                }
            }
        }
        return allInvalid
    }

    private fun deletePending() {
        val params = hashMapOf<String, Any>()
        params["approveId"] = approveId

        // On success the screen closes. A response that arrives but reports failure shows its
        // message and keeps the screen open.
        HttpManager.doGet("ideal-new-attend/api/attend/apply/change/deal/pending", params, object : RxCallback(this@ScheduleCancelApprovalActivity, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess()) {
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
     * A null bean leaves the header untouched. The org line joins the three names with "/".
     */
    private fun initHeadView(mScheduleApprovalListBean: ScheduleApprovalListBean?) {
        if (mScheduleApprovalListBean != null) {
            val headView = findViewById<HeadView>(R.id.iv_avatar)
            AvatarHelper.getInstance().displayAvatar(mScheduleApprovalListBean.portraitUrl, mScheduleApprovalListBean.userName, mScheduleApprovalListBean.userId,
                    headView.headImage, false)
            findViewById<TextView>(R.id.tv_name).text = mScheduleApprovalListBean.userName
            findViewById<TextView>(R.id.tv_org).text = (mScheduleApprovalListBean.orgName + "/" + mScheduleApprovalListBean.departmentName +
                    "/" + mScheduleApprovalListBean.postName)
        }
    }

    /**
     * Returns true when no detail row has isDelete false, which includes a list with no detail
     * rows.
     */
    private fun isAllReject(filterList: MutableList<ApproveScheduleChangeBean>): Boolean {
        filterList.forEach {
            if (it.itemType == 2 && it.isDelete == false) {
                return false
            }
        }
        return true
    }

    /**
     * Sets every detail row to the same isDelete flag and clears its comments. This throws away
     * any per-row notes when the bulk toggle is used.
     */
    private fun setExceptionListTag(tag: Boolean, filterList: MutableList<ApproveScheduleChangeBean>) {
        filterList.forEach {
            if (it.itemType == 2) {
                it.isDelete = tag
                val data = it.data ?: return@forEach
                data.comments = ""
            }
        }
    }

    /**
     * The label shows the action that will happen next. Each call replaces the listener, which
     * captures the current isAllReject value.
     */
    private fun inflateViewChange() {
        val isAllReject = isAllReject(adapterBefore.data)
        if(isAllReject) {
            btnReject.setText("全部通过")
        } else {
            btnReject.setText("全部拒绝")

        }
        btnReject.setOnClickListener {
            setExceptionListTag(!isAllReject, adapterBefore.data)
            // Re-running this after the flip rebinds the listener with the new state. Without it,
            // the next tap would repeat the same flip.
            inflateViewChange()
            adapterBefore.notifyDataSetChanged()
        }
    }


    /**
     * Rows marked isDelete are sent with status 2 and all other detail rows with status 1. Each
     * status is written onto the shared row data before the list is posted.
     */
    private fun cancelApprove(data: ScheduleApprovalListBean?) {
        if(data == null) {
            showToast("数据异常")
            return
        }

        val tempList = ArrayList<ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean>()
        filterList.forEach {
            if(it.itemType == 2) {
                if(it.isDelete) {
                    it.data?.status = 2
                    it.data?.let { it1 -> tempList.add(it1) }
                } else {
                    it.data?.status = 1
                    it.data?.let { it1 -> tempList.add(it1) }
                }
            }
        }

        val et = findViewById<EditText>(R.id.et_approveRemark)

        val params = mutableMapOf<String, Any>()
        params["attendApplyApproveScheduleDTOS"] = tempList
        // The approver's opinion is trimmed. An empty field sends an empty string.
        params["approvalOpinion"] = et.text.trim().toString()
        params["approveId"] = approveId
        params["remark"] = ""
        params["status"] = 1
        params["userId"] = UserInfoBean.getInstance().userId
        params["userName"] = UserInfoBean.getInstance().userName

        HttpManager.doPostJson("ideal-new-attend/api/attend/schedule/cancelApprove", params, object : RxCallback(this@ScheduleCancelApprovalActivity, true) {
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess()) {
                    showToast("审核成功")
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

    override fun getContentViewId(): Int {
        return R.layout.activity_cancel_schedule_approval
    }
}
