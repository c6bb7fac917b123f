/*
 * Shows one pending approval, lets the approver adjust each scheduled item, and posts the
 * decision. initData loads the record for approveId, fills the header, pre-approves every item in
 * full, and hands the day list to the adapter. The adapter calls back into inflateViewChange after
 * edits, which relabels and rebinds the bulk button. commitConfirm then reads the same bean
 * objects, validates comments, and posts a nested map; the screen closes only on a successful
 * reply. The adapter and approveInfoVO both exist only after the load succeeds, so the bulk button
 * and confirm do nothing useful before that.
 */
package com.syderen.attendance.activity.abnormal

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syderen.attendance.DutyStatisticsActivity
import com.syderen.attendance.activity.abnormal.adapter.ApproveScheduleAffairAdapter
import com.syderen.attendance.activity.abnormal.adapter.ChangeCallback
import com.syderen.attendance.bean.FreeAndExceptionApproveInfoVO
import com.syderen.attendance.bean.MultiDayInfo
import com.syderen.attendance.bean.PointSelectedGroup
import com.selmeria.attendance.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.bean.LoginInfoBean
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

class ApproveScheduleAffairActivity : BaseTitleActivity() {

    lateinit var headView: HeadView
    lateinit var tvUserName: TextView
    lateinit var tvPostName: TextView
    lateinit var rvList: RecyclerView
    private lateinit var removeBtn: Button
    private lateinit var checkBtn: Button

    /**
     * Assigned only in the success path of initData. inflateViewChange reads it, so calling that
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ApproveScheduleAffairAdapter

    /**
     * Stays null until getApproveInfo succeeds. While it is null, commitConfirm returns at once
     * and the statistics button does nothing.
     */
    var approveInfoVO: FreeAndExceptionApproveInfoVO? = null

    @JvmField
    var approveId: String = ""

    override fun getContentViewId(): Int {
        return R.layout.activity_approve_schedule_affair
    }

    override fun initView() {
        setTitle("勤务审批")

        getTitleView()?.setRightImage(R.drawable.ic_attend_statistics)
        getTitleView()?.setRightImageVisibility(View.VISIBLE)
        getTitleView()?.setOnClickRight {
            approveInfoVO?.apply {
                DutyStatisticsActivity.gotoActivity(this@ApproveScheduleAffairActivity, userId, orgId)
            }
        }

        headView = findViewById(R.id.iv_head)
        tvUserName = findViewById(R.id.tv_name)
        tvPostName = findViewById(R.id.tv_org_name)

        rvList = findViewById(R.id.rv_list)

        // removeBtn gets no listener here; inflateViewChange binds it once data has loaded.
        checkBtn = findViewById(R.id.btn_confirm)
        removeBtn = findViewById(R.id.btn_reject)
        checkBtn.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            commitConfirm()
        }
    }

    /**
     * The body sent is {approveId, userId, userName, freeApproveDTO{freeApproveScheduleDTOS},
     * exceptionApproveDTO{scheduleInfoDTOS}}, built from the beans the adapter edited. The
     * `return` calls inside the inline forEach blocks exit commitConfirm itself, so a single item
     * missing a required comment cancels the whole submission.
     */
    private fun commitConfirm() {
        approveInfoVO ?: return
        val hashMap = LinkedHashMap<String, Any>()
        hashMap["approveId"] = approveId
        hashMap["userId"] = LoginInfoBean.getInstance().userId
        hashMap["userName"] = LoginInfoBean.getInstance().name

        val freeApproveDTO = HashMap<String, Any>()
        val exceptionApproveDTO = HashMap<String, Any>()
        val freeApproveScheduleDTOS = mutableListOf<MutableMap<String, Any?>>()
        val scheduleInfoDTOS = mutableListOf<MutableMap<String, Any?>>()
        if (!approveInfoVO?.multiDayInfos.isNullOrEmpty()) {
            approveInfoVO?.multiDayInfos?.forEach { multiDayInfo ->
                // 例外组
                if (multiDayInfo.exceptionInfoVO != null) {

                    if (!multiDayInfo.exceptionInfoVO.scheduleInfoVOS.isNullOrEmpty()) {
                        multiDayInfo.exceptionInfoVO.scheduleInfoVOS.forEach { scheduleInfoVO ->
                            val singleSchedule = mutableMapOf<String, Any?>()
                            singleSchedule["scheduleId"] = scheduleInfoVO.scheduleId

                            // Derives the status to send. Status 0 counts as approve (1), and any
                            // other incoming value passes through unchanged. An approval becomes 5
                            // when either approved minute count differs from the applied one, for
                            // example applied 60 and approved 30. It becomes 2 when both approved
                            // counts are 0, which overrides 5.
                            var status = if (scheduleInfoVO.status == 0) 1 else scheduleInfoVO.status // 默认为同意
                            if (status == 1) {
                                if (scheduleInfoVO.applyMinute != scheduleInfoVO.approveMinute ||
                                    scheduleInfoVO.absenteeismToAbsenceMinute != scheduleInfoVO.approveAbsenteeismToAbsenceMinute
                                ) {
                                    status = 5 // 部分同意
                                }

                                if (scheduleInfoVO.approveMinute == 0 && scheduleInfoVO.approveAbsenteeismToAbsenceMinute == 0) {
                                    status = 2 // 不同意
                                }
                            }

                            // Partial, rejected, and status-6 items all need a non-blank comment
                            // before anything is posted.
                            if (status == 5 || status == 2 || status == 6) {
                                if (scheduleInfoVO.comments.isNullOrBlank()) {
                                    showToast("拒绝请填写审批意见")
                                    return
                                }
                            }

                            singleSchedule["status"] = status
                            // Null approved minutes are sent as 0, and a null point list is sent
                            // as an empty list.
                            singleSchedule["approveMinute"] = scheduleInfoVO.approveMinute ?: 0
                            singleSchedule["approveToAbsenceMinute"] = scheduleInfoVO.approveAbsenteeismToAbsenceMinute ?: 0
                            singleSchedule["approveComment"] = scheduleInfoVO.comments
                            singleSchedule["pointSelectedGroups"] = scheduleInfoVO.pointSelectedGroups ?: emptyList<PointSelectedGroup>()

                            scheduleInfoDTOS.add(singleSchedule)
                        }
                    }
                }
                // 自由组
                if (multiDayInfo.freeInfoVO != null) {
                    if (!multiDayInfo.freeInfoVO.freeApproveScheduleInfoDTOS.isNullOrEmpty()) {
                        multiDayInfo.freeInfoVO.freeApproveScheduleInfoDTOS.forEach { freeScheduleInfoDTO ->
                            val singleSchedule = mutableMapOf<String, Any?>()
                            singleSchedule["scheduleId"] = freeScheduleInfoDTO.scheduleId

                            // A checked value of null counts as checked. The approved minutes are
                            // applyTime if set, otherwise applyTotalMinutes, and an unchecked item
                            // sends 0. For example, with a total of 120 and applyTime 90, 90 is
                            // sent, and because 120 > 90 a comment is required.
                            val approveMinute = if (freeScheduleInfoDTO.checked != false) {
                                freeScheduleInfoDTO.applyTime ?: freeScheduleInfoDTO.applyTotalMinutes
                            } else {
                                0
                            }
                            singleSchedule["approveMinutes"] = approveMinute

                            // 如果部分同意则必须填写审批意见
                            if (freeScheduleInfoDTO.applyTotalMinutes > approveMinute) {
                                if (freeScheduleInfoDTO.comments.isNullOrBlank()) {
                                    showToast("审批意见不能为空")
                                    return
                                }
                            }

                            // Only an explicit true gives status 1; false and null both give 2.
                            singleSchedule["status"] = if (freeScheduleInfoDTO.checked == true) 1 else 2
                            singleSchedule["comments"] = freeScheduleInfoDTO.comments ?: ""

                            freeApproveScheduleDTOS.add(singleSchedule)
                        }
                    }
                }
            }
        }
        // Both lists are sent even when empty, for example when multiDayInfos is null or empty.
        freeApproveDTO["freeApproveScheduleDTOS"] = freeApproveScheduleDTOS
        exceptionApproveDTO["scheduleInfoDTOS"] = scheduleInfoDTOS

        hashMap["freeApproveDTO"] = freeApproveDTO
        hashMap["exceptionApproveDTO"] = exceptionApproveDTO

        // On a successful result the activity finishes; a failed result or a transport error only
        // shows a toast, and the screen stays open for another try.
        HttpManager.doPostJson("ideal-new-attend/api/attend/freeAndException/approve", hashMap, object : RxCallback(this, false) {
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

    /**
     * Fetches the approval record by approveId. Everything that depends on it (header, list,
     * adapter, bulk button) is set up inside the success callback.
     */
    override fun initData() {
        val map = LinkedHashMap<String, Any>()
        map["approveId"] = approveId
        HttpManager.doGet("ideal-new-attend/api/attend/freeAndException/getApproveInfo", map, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    approveInfoVO = result.getData(FreeAndExceptionApproveInfoVO::class.java)
                    approveInfoVO?.apply {
                        AvatarHelper.getInstance()
                            .displayAvatar(portraitUrl, userName, userId, headView.headImage, false)
                        tvUserName.text = userName
                        val name = StringBuilder()
                            .append(orgName).append("/").append(departmentName).append("/").append(postName)
                            .toString()
                        tvPostName.text = name

                        // 默认选中所有班次和事项
                        if (!multiDayInfos.isNullOrEmpty()) {
                            // Default state: every free item is checked, and every exception item
                            // is approved for its full applied minutes with status 1. As a result,
                            // isAllReject returns false at first whenever at least one item
                            // exists.
                            multiDayInfos.forEach { multiDayInfo ->
                                // 自由组
                                if (multiDayInfo.freeInfoVO != null && !multiDayInfo.freeInfoVO.freeApproveScheduleInfoDTOS.isNullOrEmpty()) {
                                    multiDayInfo.freeInfoVO.freeApproveScheduleInfoDTOS.forEach { freeSchedule ->
                                        freeSchedule.checked = true
                                    }
                                }
                                // 例外组
                                if (multiDayInfo.exceptionInfoVO != null && !multiDayInfo.exceptionInfoVO.scheduleInfoVOS.isNullOrEmpty()) {
                                    multiDayInfo.exceptionInfoVO.scheduleInfoVOS.forEach { exceptionSchedule ->
                                        exceptionSchedule.approveMinute = exceptionSchedule.applyMinute
                                        exceptionSchedule.approveAbsenteeismToAbsenceMinute = exceptionSchedule.absenteeismToAbsenceMinute
                                        exceptionSchedule.status = 1
                                    }
                                }
                            }
                        }

                        rvList.layoutManager = LinearLayoutManager(this@ApproveScheduleAffairActivity, RecyclerView.VERTICAL, false)
                        // The adapter receives this activity, the loaded record, and a callback
                        // whose onChange re-runs inflateViewChange, so the bulk button follows
                        // per-item edits.
                        adapter = ApproveScheduleAffairAdapter(this@ApproveScheduleAffairActivity, this, object :
                            ChangeCallback {
                            override fun onChange() {
                                inflateViewChange()
                            }
                        })
                        // toMutableList copies the list but keeps the same MultiDayInfo objects.
                        // Edits made through adapter.data therefore change the beans that
                        // commitConfirm later reads via approveInfoVO.
                        adapter.setNewInstance(multiDayInfos.toMutableList())

                        rvList.adapter = adapter

                        inflateViewChange()
                    }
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
     * Sets the bulk button's label from isAllReject and rebinds its click. The click captures
     * singleApprove as it was at bind time. It then applies that value to every item, calls itself
     * again so the label and captured value flip, and refreshes the whole list.
     */
    fun inflateViewChange() {

        val singleApprove = isAllReject(adapter.data)
        if (singleApprove) {
            removeBtn.text = "全部通过"
        } else {
            removeBtn.text = "全部拒绝"
        }

        removeBtn.setOnClickListener {
            setExceptionListTag(singleApprove, adapter.data)
            inflateViewChange()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Applies one bulk decision to every item. When singleApprove is true, free items are checked
     * with applyTime equal to their total, and exception items get status 1, full applied minutes,
     * and all points selected. When false, free applyTime becomes 0, and exception items get
     * status 2, isDelete true, zero minutes, and no points selected. Comments are cleared in both
     * cases.
     */
    private fun setExceptionListTag(singleApprove: Boolean, data: List<MultiDayInfo>) {
        data.forEach { multiDayInfo ->

            // 自由组
            if (multiDayInfo.freeInfoVO != null && !multiDayInfo.freeInfoVO.freeApproveScheduleInfoDTOS.isNullOrEmpty()) {
                multiDayInfo.freeInfoVO.freeApproveScheduleInfoDTOS.forEach { freeSchedule ->
                    freeSchedule.checked = singleApprove
                    if (singleApprove) {
                        freeSchedule.applyTime = freeSchedule.applyTotalMinutes
                    } else {
                        freeSchedule.applyTime = 0
                    }
                }
            }

            // 例外组
            if (multiDayInfo.exceptionInfoVO != null && !multiDayInfo.exceptionInfoVO.scheduleInfoVOS.isNullOrEmpty()) {
                multiDayInfo.exceptionInfoVO.scheduleInfoVOS.forEach { exceptionSchedule ->
                    exceptionSchedule.status = if (singleApprove) 1 else 2
                    exceptionSchedule.isDelete = !singleApprove
                    if (singleApprove) {
                        exceptionSchedule.approveMinute = exceptionSchedule.applyMinute
                        exceptionSchedule.approveAbsenteeismToAbsenceMinute = exceptionSchedule.absenteeismToAbsenceMinute
                        exceptionSchedule.comments = ""
                        renderPointItem(exceptionSchedule.pointSelectedGroups, true)
                    } else {
                        exceptionSchedule.comments = ""
                        exceptionSchedule.approveMinute = 0
                        exceptionSchedule.approveAbsenteeismToAbsenceMinute = 0
                        renderPointItem(exceptionSchedule.pointSelectedGroups, false)
                    }
                }
            }
        }
    }

    /**
     * A null group list is left untouched; otherwise each group's selected flag is set to the
     * given value.
     */
    private fun renderPointItem(approveExceptionPoint: List<PointSelectedGroup>?, singleApprove: Boolean) {
        approveExceptionPoint?.forEach {
            it.selected = singleApprove
        }
    }

    /**
     * Returns false as soon as any free item has checked == true or any exception item has status
     * 1. Partial approvals (status 5) and null checked values do not count, and empty data returns
     * true. For example, one free item with checked false plus one exception item with status 5
     * gives true.
     */
    private fun isAllReject(data: List<MultiDayInfo>): Boolean {
        for (data in data) {
            // 自由组
            if (data.freeInfoVO != null && !data.freeInfoVO.freeApproveScheduleInfoDTOS.isNullOrEmpty()) {
                data.freeInfoVO.freeApproveScheduleInfoDTOS.forEach { freeSchedule ->
                    if (freeSchedule.checked == true) {
                        // This return is non-local from inside an inline forEach, so it ends
                        // isAllReject immediately.
                        return false
                    }
                }
            }

            // 例外组
            if (data.exceptionInfoVO != null && !data.exceptionInfoVO.scheduleInfoVOS.isNullOrEmpty()) {
                data.exceptionInfoVO.scheduleInfoVOS.forEach { exceptionSchedule ->
                    if (exceptionSchedule.status == 1) {
                        return false
                    }
                }
            }
        }
        return true
    }
}
