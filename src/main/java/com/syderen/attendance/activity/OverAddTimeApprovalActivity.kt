/*
 * Shows one employee's added-time approval and submits the approver's decision. initData calls
 * getApproveInfo, which fetches the approval by approveId, fills the header and flattens each
 * application's schedules, remark and attachments into filterList, the list the adapter shows. The
 * reject button flips every schedule row's agree flag at once, and inflateViewChange relabels it
 * whenever rows change. The confirm button is wired only after a successful load, and submit posts
 * every schedule row with the approval opinion.
 */
package com.syderen.attendance.activity

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syderen.attendance.activity.adapter.AddTimeApproveAdapter
import com.syderen.attendance.bean.AppendApproveInfoUIDTO
import com.syderen.attendance.bean.AppendApproveScheduleDTO
import com.syderen.attendance.bean.ApproveScheduleOverTimeBean
import com.selmeria.attendance.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

class OverAddTimeApprovalActivity : BaseTitleActivity() {

    @JvmField
    var approveId: String = ""

    private lateinit var rvData: RecyclerView
    lateinit var btnConfirm: Button
    private lateinit var btnReject: Button
    lateinit var adapter: AddTimeApproveAdapter
    var mExtraTimeAppealInfo: AppendApproveInfoUIDTO? = null
    /**
     * Rows for the adapter: per application, schedule rows, then optional remark and attachment
     * rows; refilled in place by getApproveInfo and read by submit.
     */
    var filterList: MutableList<ApproveScheduleOverTimeBean> = ArrayList()

    override fun getContentViewId(): Int {
        return R.layout.activity_overtime_approval
    }

    override fun initView() {
        setTitle("加时审批")
        rvData = findViewById(R.id.rv_schedule)
        btnConfirm = findViewById(R.id.btn_confirm)
        btnReject = findViewById(R.id.btn_reject)

        rvData.layoutManager = LinearLayoutManager(this)
        // Any row change reported by the adapter re-evaluates the bulk button so its label matches
        // the current agree flags.
        adapter = AddTimeApproveAdapter(object : AddTimeApproveAdapter.CallBack {
            override fun onChange() {
                inflateViewChange()
            }
        })
        // The adapter is handed filterList itself before any data exists; getApproveInfo later
        // refills that same list and only notifies the adapter.
        adapter.setNewInstance(filterList)
        rvData.adapter = adapter
    }

    override fun initData() {
        getApproveInfo()
    }

    /**
     * Labels the bulk button from the current flags: when no schedule row is agreed it offers to
     * approve all, otherwise to reject all.
     */
    fun inflateViewChange() {
        val allReject = isAllReject(adapter.data)

        btnReject.text = if (allReject) "全部通过" else "全部拒绝"
        // The listener captures allReject from this call, so after flipping the flags it calls
        // inflateViewChange again to relabel and rebind; two agreed rows become two rejected ones,
        // and the next click approves both.
        btnReject.setOnClickListener {
            setExceptionListTag(!allReject, adapter.data)
            inflateViewChange()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Only rows with itemType 0 are touched; remark and attachment rows, and schedule rows without
     * data, are left alone.
     */
    private fun setExceptionListTag(tag: Boolean, data: List<ApproveScheduleOverTimeBean>) {
        data.forEach { s ->
            if (s.itemType == 0) {
                s.data?.isAgree = tag
            }
        }
    }

    /**
     * True when no schedule row is agreed, including an empty list or one holding only remark and
     * attachment rows.
     */
    private fun isAllReject(filterList: List<ApproveScheduleOverTimeBean>): Boolean {
        filterList.forEach { s ->
            if (s.itemType == 0 && s.data?.isAgree == true) {
                return false
            }
        }
        return true
    }

    private fun getApproveInfo() {
        val params: MutableMap<String, Any> = HashMap()
        params["approveId"] = approveId
        HttpManager.doGet(
            "ideal-new-attend/api/attend/append/approve/infoUI",
            params,
            object : RxCallback(this@OverAddTimeApprovalActivity, true) {

                public override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        mExtraTimeAppealInfo = result.getData(AppendApproveInfoUIDTO::class.java)
                        if (mExtraTimeAppealInfo != null) {
                            initHeadView(mExtraTimeAppealInfo)
                            filterList.clear()
                            val apps = mExtraTimeAppealInfo!!.appendApplyInfoUIDTOS
                            if (apps.isNullOrEmpty().not()) {
                                mExtraTimeAppealInfo!!.appendApplyInfoUIDTOS.forEach { s ->
                                    // Group the schedules of one application by attend date
                                    val appendApplyScheduleMap = LinkedHashMap<String, MutableList<AppendApproveScheduleDTO>>()
                                    if (!s.scheduleList.isNullOrEmpty()) {
                                        s.scheduleList.forEach { m ->
                                            m.approveMinute = m.applyMinute
                                            m.isAgree = true
                                            // A date already in the map gets the schedule appended
                                            // to its list; a new date gets a fresh one-element
                                            // list.
                                            if (appendApplyScheduleMap[m.attendDate]?.isNotEmpty() == true) {
                                                appendApplyScheduleMap[m.attendDate]!!.add(m)
                                            } else {
                                                appendApplyScheduleMap[m.attendDate] = mutableListOf(m)
                                            }
                                        }
                                    }
                                    if (appendApplyScheduleMap.keys.isNotEmpty()) {
                                        // Rows come out grouped by date in first-seen order, not
                                        // the original order: dates A, B, A yield A1 (first), A2,
                                        // B1 (first); the first flag marks each date's opening
                                        // schedule.
                                        appendApplyScheduleMap.keys.forEach {
                                            appendApplyScheduleMap?.get(it)?.forEach { o ->
                                                filterList.add(ApproveScheduleOverTimeBean(o == appendApplyScheduleMap[it]!!.first(), s.createTime, o))
                                            }
                                        }
                                    }
                                    // After an application's schedule rows come one remark row if
                                    // the remark is not blank and one attachment row if
                                    // attachments exist.
                                    if (!s.remark.isNullOrBlank()) {
                                        filterList.add(ApproveScheduleOverTimeBean(s.remark))
                                    }
                                    if (!s.attachmentList.isNullOrEmpty()) {
                                        filterList.add(ApproveScheduleOverTimeBean(s.attachmentList))
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged()
                        // isFastClick drops rapid repeat taps, and only the dialog's confirm
                        // button calls submit.
                        btnConfirm.setOnClickListener {
                            if (ViewUtils.isFastClick()) {
                                return@setOnClickListener
                            }
                            IOSDialog.Builder(activity)
                                .setTitle("是否提交审批")
                                .setPositiveButton("确定") { dialog, _ ->
                                    submit()
                                }
                                .setNegativeButton("取消") { dialog, _ ->
                                    dialog.dismiss()
                                }.create().show()
                        }
                        inflateViewChange()
                    } else {
                        // On a failed result filterList stays unchanged and the confirm button
                        // gets no listener.
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Fills avatar, name and the organisation, department and post joined with slashes; a null
     * argument leaves the header as laid out.
     */
    fun initHeadView(mScheduleApprovalListBean: AppendApproveInfoUIDTO?) {
        if (mScheduleApprovalListBean != null) {
            val mAvatar: HeadView = findViewById(R.id.iv_avatar)
            AvatarHelper.getInstance().displayAvatar(
                mScheduleApprovalListBean.portraitUrl,
                mScheduleApprovalListBean.userName,
                mScheduleApprovalListBean.userId, mAvatar.headImage, false
            )

            val tvName = findViewById<TextView>(R.id.tv_name)
            tvName.text = mScheduleApprovalListBean.userName

            val orgInfos = findViewById<TextView>(R.id.tv_org)
            orgInfos.text =
                mScheduleApprovalListBean.orgName + "/" + mScheduleApprovalListBean.departmentName + "/" + mScheduleApprovalListBean.postName
        }
    }

    fun submit() {
        val params: MutableMap<String, Any> = HashMap()
        val scheduleList: MutableList<Any> = ArrayList()
        // With an empty filterList no request is sent; otherwise only rows whose type is 0 and
        // which carry data become scheduleList entries with approved and requested minutes, id and
        // comments.
        if (filterList != null && filterList.isNotEmpty()) {
            filterList.forEach {
                if (it.type == 0 && it.data != null) {
                    val schedule: MutableMap<String, Any> = HashMap()
                    schedule["approveMinute"] = it.data.approveMinute
                    schedule["applyMinute"] = it.data.applyMinute
                    schedule["scheduleId"] = it.data.scheduleId
                    schedule["comments"] = it.data.comments

                    scheduleList.add(schedule)
                }
            }

            val etRemark = findViewById<EditText>(R.id.et_approveRemark)

            params["approveId"] = approveId
            // The opinion is read from the field at submit time, with surrounding whitespace
            // trimmed.
            params["approvalOpinion"] = etRemark.text.trim().toString()
            params["scheduleList"] = scheduleList

            HttpManager.doPostJson(
                "ideal-new-attend/api/attend/append/approve/agree",
                params,
                object : RxCallback(this@OverAddTimeApprovalActivity, true) {

                    public override fun onSuccess(result: RxResult) {
                        showToast("成功")
                        finish()
                    }

                    public override fun onError(errorCode: Int, errorMsg: String) {
                        showToast(errorMsg)
                    }
                })

        }

    }


}
