/*
 * Shows a read-only summary of one monthly attendance-exception request for an approver. initView
 * binds the text views, then initData posts the request id from the "id" extra to the approveInfo
 * endpoint. The success callback writes the returned bean into those views, so the views must be
 * bound before the response arrives or the lateinit access throws. Minute counts are formatted
 * through DateHelper.getMinterToHourH, and the annual-leave block and both remark lines are shown
 * or hidden per response. Errors only produce a toast.
 */
package com.selmeria.affair.approve

import android.view.View
import android.widget.TextView
import com.selmeria.affair.R
import com.selmeria.affair.entity.TotalAttendExceptionBean
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper

class ApproveMonthAbnormalDetailActivity : BaseTitleActivity() {


    /**
     * Header line combining org, department, post and month.
     */
    private lateinit var tvName: TextView
    /**
     * Deduction hint text, written only when annual-leave deduction applies.
     */
    private lateinit var tvTips: TextView
    /**
     * Views come in pairs per category (absence, absenteeism, annual leave): the recorded value,
     * then the requested value, each shown as formatted minutes.
     */
    private lateinit var tvAbsence: TextView
    private lateinit var tvApplyAbsence: TextView
    private lateinit var tvAbsenteeism: TextView
    private lateinit var tvApplyAbsenteeism: TextView
    private lateinit var tvAnnualLeave: TextView
    private lateinit var tvApplyAnnualLeave: TextView
    private lateinit var tvAppealRemark: TextView
    private lateinit var tvApproveRemark: TextView


    override fun getContentViewId(): Int {
        return R.layout.activity_approve_month_abnormal_detail
    }

    override fun initView() {
        setTitle("勤务异常数据申请")

        tvName = findViewById(R.id.tv_name)
        tvTips = findViewById(R.id.tv_tips)

        tvAbsence = findViewById(R.id.tv_absence)
        tvApplyAbsence = findViewById(R.id.tv_apply_absence)

        tvAbsenteeism = findViewById(R.id.tv_absenteeism)
        tvApplyAbsenteeism = findViewById(R.id.tv_apply_absenteeism)

        tvAnnualLeave = findViewById(R.id.tv_annual_leave)
        tvApplyAnnualLeave = findViewById(R.id.tv_apply_annual_leave)

        tvAppealRemark = findViewById(R.id.tv_appeal_remark)
        tvApproveRemark = findViewById(R.id.tv_approve_remark)
    }

    override fun initData() {
        // A missing "id" extra sends a null userAttendExceptionId, which HashMap<String, Any?>
        // accepts.
        val userAttendExceptionId = intent.getStringExtra("id")
        val params = HashMap<String, Any?>()

        params["userAttendExceptionId"] = userAttendExceptionId

        HttpManager.doPost(
            "ideal-new-user/api/userAttendException/approveInfo", params,
            object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    val bean = result.getData(TotalAttendExceptionBean::class.java)
                    // A null bean leaves every view with its layout defaults, and no message is
                    // shown.
                    if (bean != null) {
                        val orgShortName: String? = bean.launchOrgShortName
                        val departmentName: String? = bean.launchDepartmentName
                        val postName: String? = bean.launchPostName
                        val month: String? = bean.month
                        // Kotlin string templates print null parts as the text "null", and month
                        // is appended with no separator.
                        val name = "$orgShortName-$departmentName-$postName${month}出勤情况"
                        tvName.text = name

                        tvAbsence.text =
                            DateHelper.getMinterToHourH(bean.absenceMinute)
                        tvApplyAbsence.text =
                            DateHelper.getMinterToHourH(bean.applyAbsenceMinute)

                        tvAbsenteeism.text =
                            DateHelper.getMinterToHourH(bean.absenteeismMinute)
                        tvApplyAbsenteeism.text =
                            DateHelper.getMinterToHourH(bean.applyAbsenteeismMinute)

                        tvAnnualLeave.text =
                            DateHelper.getMinterToHourH(bean.annualLeaveMinute)
                        tvApplyAnnualLeave.text =
                            DateHelper.getMinterToHourH(bean.applyAnnualLeaveMinute)


                        // Both flags must be true to show the annual-leave layout; otherwise the
                        // whole layout is hidden.
                        if (bean.ifDeduction && bean.applyDeductionOfAnnualLeave) {
                            findViewById<View>(R.id.layout_annual_leave).visibility = View.VISIBLE
                            // leaveUnit 1 selects whole-day rounding and any other value selects
                            // hour rounding. With integer division, 500 minutes gives (500+59)/60
                            // = 9 hours, then (9+7)/8 = 2 days; in hour mode, 61 minutes gives
                            // 120/60 = 2 hours.
                            tvTips.text = if (bean.leaveUnit == 1) {
                                //按天抵扣：分钟向上取整为小时，再按每天8小时向上取整为天
                                "提示：申请抵扣" + DateHelper.getMinterToHourH(bean.applyAnnualLeaveMinute) + "，实际按照" + ((bean.applyAnnualLeaveMinute + 59) / 60 + 7) / 8 + "天抵扣"
                            } else {
                                //按小时抵扣：分钟向上取整为小时
                                "提示：申请抵扣" + DateHelper.getMinterToHourH(bean.applyAnnualLeaveMinute) + "，实际按照" + (bean.applyAnnualLeaveMinute + 59) / 60 + "小时抵扣"
                            }
                        } else {
                            findViewById<View>(R.id.layout_annual_leave).visibility = View.GONE
                        }


                        val reason = bean.reason
                        // A null, empty or whitespace-only reason hides the line instead of
                        // showing an empty label.
                        if (reason != null && reason.isNotBlank()) {
                            tvAppealRemark.visibility = View.VISIBLE
                            tvAppealRemark.text = "申请理由：" + bean.reason
                        } else {
                            tvAppealRemark.visibility = View.GONE
                        }

                        val suggestion = bean.suggestion
                        // The approver's suggestion follows the same rule.
                        if (suggestion != null && suggestion.isNotBlank()) {
                            tvApproveRemark.visibility = View.VISIBLE
                            tvApproveRemark.text = "审批意见：" + bean.suggestion
                        } else {
                            tvApproveRemark.visibility = View.GONE
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })

    }

}
