/*
 * Loads one month's attendance-exception record for an approver and sends the approver's decision
 * back to the server. initView binds every view to a lateinit field, and those fields must be set
 * before initData's network callback touches them. initData posts the "stepId" extra as
 * userAttendExceptionId to approveInfo. On success it fills the views, starts the character
 * counter and wires the three buttons, so none of them does anything until that load succeeds. The
 * buttons lead to doBackAction, which returns the record with a suggestion, or to doSubmitAction,
 * which approves or rejects it; either one closes the screen once the server accepts.
 */
package com.selmeria.affair.approve

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.selmeria.affair.R
import com.selmeria.affair.entity.TotalAttendExceptionBean
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

class ApproveMonthAbnormalDataActivity : BaseTitleActivity() {
    private lateinit var ivHead: HeadView
    private lateinit var tvPost: TextView
    private lateinit var tvName: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvTips: TextView
    private lateinit var tvAbsence: TextView
    private lateinit var tvApplyAbsence: TextView
    private lateinit var tvAbsenteeism: TextView
    private lateinit var tvApplyAbsenteeism: TextView
    private lateinit var tvAnnualLeave: TextView
    private lateinit var tvApplyAnnualLeave: TextView
    private lateinit var tvAppealRemark: TextView
    private lateinit var etReportContent: EditText
    private lateinit var tvAmount: TextView
    private lateinit var btnBack: Button
    private lateinit var btnRegikt: Button
    private lateinit var btnSubmit: Button

    /**
     * Holds the id read from the intent; it is null when the extra is absent, and in that case
     * null is sent as the record id.
     */
    private var stepId: String? = null
    override fun getContentViewId(): Int {
        return R.layout.activity_approve_month_abnormal_data
    }

    override fun initView() {
        setTitle("勤务异常数据审批")
        ivHead = findViewById(R.id.iv_head)
        tvPost = findViewById(R.id.tv_approve_post)
        tvName = findViewById(R.id.tv_appeal_name)
        tvTitle = findViewById(R.id.tv_approve_title)
        tvTips = findViewById(R.id.tv_tips)
        tvAbsence = findViewById(R.id.tv_absence)
        tvApplyAbsence = findViewById(R.id.tv_apply_absence)
        tvAbsenteeism = findViewById(R.id.tv_absenteeism)
        tvApplyAbsenteeism = findViewById(R.id.tv_apply_absenteeism)
        tvAnnualLeave = findViewById(R.id.tv_annual_leave)
        tvApplyAnnualLeave = findViewById(R.id.tv_apply_annual_leave)
        tvAppealRemark = findViewById(R.id.tv_appeal_remark)
        etReportContent = findViewById(R.id.et_report_content)
        tvAmount = findViewById(R.id.tv_amount)
        btnBack = findViewById(R.id.btn_back)
        btnRegikt = findViewById(R.id.btn_regikt)
        btnSubmit = findViewById(R.id.btn_submit)
    }

    override fun initData() {
        stepId = intent.getStringExtra("stepId")
        val params: MutableMap<String, Any?> = HashMap()
        // A HashMap suffices here because the request carries a single key.
        params["userAttendExceptionId"] = stepId
        HttpManager.doPost(
            "ideal-new-user/api/userAttendException/approveInfo", params,
            object : RxCallback(this@ApproveMonthAbnormalDataActivity, false) {
                override fun onSuccess(result: RxResult) {
                    // If the result has no parsable data, the callback returns at once. The views
                    // then stay empty and the buttons stay unwired, so no decision can be sent.
                    val data = result.getData(
                        TotalAttendExceptionBean::class.java
                    ) ?: return
                    AvatarHelper.getInstance()
                        .displayAvatar(
                            data.launchUserPortrait,
                            data.launchUserName,
                            "",
                            ivHead.headImage,
                            false,
                            true
                        )
                    tvName.text = data.launchUserName
                    tvPost.text = data.launchOrgName + "-" + data.launchDepartmentName + "-" + data.launchPostName
                    tvTitle.text = data.month + "考勤异常情况"
                    tvAbsence.text = DateHelper.getMinterToHourH(data.absenceMinute)
                    tvApplyAbsence.text = DateHelper.getMinterToHourH(data.applyAbsenceMinute)
                    tvAbsenteeism.text = DateHelper.getMinterToHourH(data.absenteeismMinute)
                    tvApplyAbsenteeism.text = DateHelper.getMinterToHourH(data.applyAbsenteeismMinute)
                    tvAnnualLeave.text = DateHelper.getMinterToHourH(data.annualLeaveMinute)
                    tvApplyAnnualLeave.text = DateHelper.getMinterToHourH(data.applyAnnualLeaveMinute)
                    // The annual-leave section and its tip appear only when both flags are true;
                    // otherwise the whole layout is hidden.
                    if (data.ifDeduction && data.applyDeductionOfAnnualLeave) {
                        findViewById<View>(R.id.layout_annual_leave).visibility = View.VISIBLE
                        // With integer arithmetic, minutes are first rounded up to whole hours.
                        // For leaveUnit 1, those hours are then rounded up to 8-hour days: 500
                        // minutes gives (500+59)/60 = 9 hours, then (9+7)/8 = 2 days. Any other
                        // unit shows the rounded hours, so 500 minutes shows 9 hours.
                        tvTips.text = if (data.leaveUnit == 1) {
                            "提示：申请抵扣" + DateHelper.getMinterToHourH(data.applyAnnualLeaveMinute) + "，实际按照" + ((data.applyAnnualLeaveMinute + 59) / 60 + 7) / 8 + "天抵扣"
                        } else {
                            "提示：申请抵扣" + DateHelper.getMinterToHourH(data.applyAnnualLeaveMinute) + "，实际按照" + (data.applyAnnualLeaveMinute + 59) / 60 + "小时抵扣"
                        }
                    } else {
                        findViewById<View>(R.id.layout_annual_leave).visibility = View.GONE
                    }
                    // A null or whitespace-only reason hides the remark line entirely rather than
                    // showing an empty label.
                    if (data.reason == null || data.reason!!.isBlank()) {
                        tvAppealRemark.visibility = View.GONE
                    } else {
                        tvAppealRemark.visibility = View.VISIBLE
                        tvAppealRemark.text = "申请理由：" + data.reason
                    }
                    // After every edit, the counter shows the current length against 200. For
                    // example, 37 characters display as "37/200". The listener is added inside the
                    // load callback, so the counter only starts after a successful load.
                    etReportContent.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable) {
                            tvAmount.text = etReportContent.text.length.toString() + "/200"
                        }
                    })

                    // Each button uses the id from the loaded record, not stepId.
                    // ViewUtils.isFastClick drops taps that come too close together, so repeated
                    // taps do not send duplicate requests.
                    btnBack.setOnClickListener {
                        if (ViewUtils.isFastClick()) return@setOnClickListener
                        doBackAction(data.userAttendExceptionId)
                    }

                    btnSubmit.setOnClickListener {
                        if (ViewUtils.isFastClick()) return@setOnClickListener
                        doSubmitAction(data.userAttendExceptionId, true)
                    }

                    // This button sends isAgree = false, which goes to the same approve endpoint
                    // as the submit button but with the reject status.
                    btnRegikt.setOnClickListener {
                        if (ViewUtils.isFastClick()) return@setOnClickListener
                        doSubmitAction(data.userAttendExceptionId, false)
                    }
                }

                // If loading fails, only a toast is shown. The screen stays open with empty fields
                // and inactive buttons.
                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Returning a record requires a suggestion. The trimmed text must be non-blank, or the
     * approver gets a prompt and nothing is sent.
     */
    private fun doBackAction(userAttendExceptionId: String) {
        val suggestion = etReportContent.text.toString().trim()
        if (suggestion.isNotBlank()) {
            // LinkedHashMap keeps the keys in insertion order in the JSON body.
            val params: MutableMap<String, Any?> = LinkedHashMap()
            params["userAttendExceptionId"] = userAttendExceptionId
            params["suggestion"] = suggestion
            HttpManager.doPostJson(
                "ideal-new-user/api/userAttendException/back", params,
                object : RxCallback(this@ApproveMonthAbnormalDataActivity, false) {
                    // On success the activity closes. On error it shows the server's message and
                    // stays open, so the approver can retry.
                    override fun onSuccess(result: RxResult) {
                        showToast("审批成功")
                        finish()
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        showToast(errorMsg)
                    }
                })
        } else {
            showToast("请输入审批意见")
        }
    }

    /**
     * Approving is allowed with an empty suggestion, but rejecting needs non-blank text. So the
     * prompt appears only when the trimmed text is blank and isAgree is false.
     */
    private fun doSubmitAction(userAttendExceptionId: String, isAgree: Boolean) {
        val suggestion = etReportContent.text.toString().trim()
        if (suggestion.isBlank() && !isAgree) {
            showToast("请输入审批意见")
        } else {
            val params: MutableMap<String, Any?> = LinkedHashMap()
            params["userAttendExceptionId"] = userAttendExceptionId
            // The status is 2 when approving and 3 when rejecting. The suggestion is sent in both
            // cases, as an empty string if nothing was typed.
            params["status"] = if (isAgree) 2 else 3
            params["suggestion"] = suggestion
            HttpManager.doPostJson("ideal-new-user/api/userAttendException/approve", params,
                object : RxCallback(this@ApproveMonthAbnormalDataActivity, false) {
                    // This behaves the same as the back request: a toast and finish on success, or
                    // the server message with the screen kept open on error.
                    override fun onSuccess(result: RxResult) {
                        showToast("审批成功")
                        finish()
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        showToast(errorMsg)
                    }
                })
        }
    }
}
