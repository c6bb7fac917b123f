/*
 * Screen for approving one free-mode attendance application, loaded by approveId. initData fetches
 * the application, and a successful load stores it in mExtraTimeAppealInfo and calls showView,
 * which fills the header and hands the schedule items to the adapter. Checkbox changes and the
 * pass-all/reject-all button change the same item objects in place and recompute the
 * agreed-minutes total in tvAgreeTime. commitAgree turns those items into per-schedule approval
 * entries and posts them, and the screen closes on success.
 */
package com.syderen.attendance.activity.freedom

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.syderen.attendance.adapter.ApplyFreeScheduleAdapter
import com.syderen.attendance.bean.FreeApproveScheduleInfoDTO
import com.syderen.attendance.bean.ScheduleApprovalFreeModeBean
import com.selmeria.attendance.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.LogX
import com.sk.weichat.helper.AvatarHelper

/**
 * 自由模式核准页面
 */
class ApproveFreedomActivity : BaseTitleActivity() {


    @JvmField
    var approveId: String = ""

    private lateinit var ivImageView: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvDesc: TextView
    private lateinit var rvSchedule: RecyclerView
    internal lateinit var tvAgreeTime: TextView
    private lateinit var btnAgree: Button
    private lateinit var btnReject: Button

    /**
     * Set only by a successful load. The footprint link and the Agree button do nothing while it
     * is null.
     */
    internal var mExtraTimeAppealInfo: ScheduleApprovalFreeModeBean? = null // 申诉信息

    private lateinit var scheduleAdapter: ApplyFreeScheduleAdapter

    override fun getContentViewId(): Int {
        return R.layout.activity_approve_freedom
    }

    override fun initView() {
        titleView?.setTitle("自由模式核准")
        ivImageView = findViewById(R.id.iv_image);
        tvName = findViewById(R.id.tv_name);
        tvDesc = findViewById(R.id.tv_desc);
        rvSchedule = findViewById(R.id.rv_schedule_list);
        rvSchedule.layoutManager = LinearLayoutManager(
            this@ApproveFreedomActivity,
            LinearLayoutManager.VERTICAL,
            false
        );
        tvAgreeTime = findViewById(R.id.tv_agree_time);
        // Placeholder text until showView writes the real total.
        tvAgreeTime.text = "0分钟"
        btnAgree = findViewById(R.id.btn_agree);
        btnReject = findViewById(R.id.btn_reject);

        // Opens the footprint screen for the applicant's attendance date, passing userId under
        // both user keys.
        findViewById<View>(R.id.tv_see_foot).setOnClickListener {
            mExtraTimeAppealInfo?.let { info ->
                ARouter.getInstance().build("/attendance/activity_footprint")
                    .withString("date_or_time", info.attendDate)
                    .withString("where_from_footpoint", "from_day_attendance")
                    .withString("user_id", info.userId)
                    .withString("sk_user_id", info.userId)
                    .withString("name", info.userName)
                    .navigation();
            }

        }

        btnAgree.setOnClickListener {
            mExtraTimeAppealInfo?.let {
                commitAgree()
            }
        }

    }

    override fun initData() {
       getApplyInfo()
    }

    private fun getApplyInfo() {
        val params = HashMap<String, Any>()
        params["approveId"] = approveId
        HttpManager.doGet(
            "ideal-new-attend//api/attend/free/getApplyListNew",
            params,
            object : RxCallback(this@ApproveFreedomActivity, true) {

                // showView runs only when the parsed bean is non-null, so an empty payload leaves
                // the screen in its initial state.
                override fun onSuccess(result: RxResult) {
                    mExtraTimeAppealInfo =
                        result.getData(ScheduleApprovalFreeModeBean::class.java)
                    mExtraTimeAppealInfo?.let {
                        showView(it)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    // 提交同意
    private fun commitAgree() {

        // Builds one entry per schedule item; a null list sends an empty array.
        val jsonArray = ArrayList<Any>()

        for (item in mExtraTimeAppealInfo?.freeApproveScheduleInfoDTOS ?: listOf()) {
            val params1 = HashMap<String, Any?>()
            params1["scheduleId"] = item.scheduleId
            // A null checked counts as approved. For example, checked with applyTime 90 and
            // applyTotalMinutes 120 gives 90, while checked == false gives 0.
            val applyTime = if (item.checked != false) (item.applyTime?: item.applyTotalMinutes) else 0
            params1["approveMinutes"] = applyTime
            // 没有批注 并且时间不相等 不能进行下一步操作
            if (item.applyTotalMinutes > applyTime && item.comments.isNullOrBlank()) {
                // Stops the whole submission at the first item whose approved minutes are below
                // its total and that has a blank comment, so nothing is posted. In the example
                // above, 120 > 90 makes a comment required.
                showToast("审批意见不能为空")
                return
            }
            // The comments key is added only when the text is non-empty.
            item.comments?.takeIf { it.isNotEmpty() }?.let {
                params1["comments"] = it
            }
            jsonArray.add(params1)
        }
        LogX.e("json="+JSON.toJSONString(jsonArray))

        val params = HashMap<String, Any?>()
        params["approveId"] = approveId
        params["remark"] = "同意"
        params["status"] = 1
        // Reached only through the Agree button's non-null check, so the bean is set here.
        params["userId"] = mExtraTimeAppealInfo!!.userId
        params["userName"] = mExtraTimeAppealInfo!!.userName
        // The list of maps is serialized as a JSON array inside the request body.
        params["freeApproveScheduleDTOS"] = jsonArray

        val jsonString = JSON.toJSONString(params)
        LogX.e("jsonString=$jsonString")
        HttpManager.doPostJson(
            "ideal-new-attend//api/attend/free/approveNew",
            jsonString,
            object : RxCallback(this@ApproveFreedomActivity, true) {
                override fun onSuccess(result: RxResult) {
                    showToast("成功")
                    // Closes the screen only after the server accepts the approval.
                    finish()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    internal fun showView(data: ScheduleApprovalFreeModeBean) {
        // The avatar is shown from the applicant's name and id.
        AvatarHelper.getInstance().displayAvatarCircle(data.userName, data.userId, ivImageView)

        tvName.text = data.userName
        tvDesc.text = "${data.orgName}/${data.departmentName}/${data.postName}"
        findViewById<TextView>(R.id.tv_apply_sum).text =
            "应出勤" + DateHelper.getMinterToHourH(data.planMinute) + "/实际出勤" + DateHelper.getMinterToHourH(data.actualMinute)
        scheduleAdapter =
            ApplyFreeScheduleAdapter(this@ApproveFreedomActivity, object : ApplyFreeScheduleAdapter.OnCheckChangeListener {
                // Uses the same per-item rule as commitAgree. For example, items of 60 and 30
                // minutes with the second unchecked give 60. It then stores the total on the bean
                // and refreshes the reject button.
                override fun onCheckChange() {
                    var time = 0
                    for (item in data.freeApproveScheduleInfoDTOS) {
                        if (item.checked != false) {
                            time += item.applyTime ?: item.applyTotalMinutes
                        }
                    }
                    data.notConfirmApproveMinute = time
                    tvAgreeTime.text = DateHelper.getMinterToHourH(time)
                    inflateViewChange()

                }
            });
        // Every item starts checked, so the first state is full approval.
        data.freeApproveScheduleInfoDTOS?.forEach {
            it.checked = true
        }

        // toMutableList gives the adapter a new list that holds the same item objects, so the
        // adapter's edits are seen by commitAgree and onCheckChange.
        scheduleAdapter.setNewInstance(data.freeApproveScheduleInfoDTOS.toMutableList())
        rvSchedule.adapter = scheduleAdapter
        // scheduleAdapter must be assigned before this call, because inflateViewChange reads its
        // data.
        inflateViewChange()
        // The first total comes from approveMinute, falling back to applyTotalMinutes, rather than
        // from summing the items.
        val approveMinute = data.approveMinute ?: data.applyTotalMinutes
        tvAgreeTime.text = DateHelper.getMinterToHourH(approveMinute)
    }


    internal fun inflateViewChange() {
        // The label and the listener both depend on the state at the time of this call. The
        // listener captures isAllReject, so it calls inflateViewChange again after each click to
        // flip both.
        val isAllReject = isAllReject(scheduleAdapter.data)
        if (isAllReject) {
            btnReject.text = "全部通过"
        } else {
            btnReject.text = "全部拒绝"
        }
        btnReject.setOnClickListener {
            // When every item is rejected this checks all items and restores the full minutes;
            // otherwise it unchecks all items and sets them to 0.
            setExceptionListTag(isAllReject)
            var time = 0
            for (item in scheduleAdapter.data) {
                if (item.checked != false) {
                    time += item.applyTime ?: item.applyTotalMinutes
                }
            }
            mExtraTimeAppealInfo?.notConfirmApproveMinute = time
            tvAgreeTime.text = DateHelper.getMinterToHourH(time)
            inflateViewChange()
            // The items were changed in place, so the whole list is redrawn to update the
            // checkboxes.
            scheduleAdapter.notifyDataSetChanged()
        }

    }


    /**
     * Returns false as soon as any item has checked exactly true. A null checked does not count as
     * checked here, and an empty list gives true.
     */
    private fun isAllReject(data: MutableList<FreeApproveScheduleInfoDTO>): Boolean {
        for (item in data) {
            item.checked?.let {
                if (it) {
                    return false
                }
            }
        }
        return true
    }

    // 设置列表全部选中或全部取消选中
    private fun setExceptionListTag(tag: Boolean) {
        for (item in scheduleAdapter.data) {
            item.checked = tag
            if (tag) {
                // Selecting an item resets its minutes to the full applyTotalMinutes, discarding
                // any partial value.
                item.applyTime = item.applyTotalMinutes
            } else {
                // A deselected item carries 0 minutes.
                item.applyTime = 0
            }
        }
    }

}
