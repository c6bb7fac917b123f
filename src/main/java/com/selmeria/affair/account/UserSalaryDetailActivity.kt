/*
 * Shows one salary slip. The id field is filled from the launching intent by the generated
 * injector, and initData posts it as JSON to the salary detail endpoint. A successful result is
 * parsed into SalaryDetail and passed to dealDataView, which writes each amount into its text
 * view. A server-side failure or a transport error only shows a toast. initView just sets the
 * title, and getContentViewId names the layout that dealDataView's findViewById lookups rely on.
 */
package com.selmeria.affair.account

import android.widget.TextView
import com.selmeria.affair.MoneyUtils.getMoney
import com.selmeria.affair.MoneyUtils.getMoneyWithUnit
import com.selmeria.affair.R
import com.selmeria.affair.entity.SalaryDetail
import com.selmeria.base.BaseActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper

class UserSalaryDetailActivity : BaseActivity() {
    @JvmField
    var id: Int = -1

    override fun getContentViewId(): Int {
        return R.layout.activity_user_salary_detail
    }

    override fun initView() {
        setTitle(getString(R.string.string_title_salary_detail))
    }

    override fun initData() {
        val params: MutableMap<String, Any> = mutableMapOf()
        // The body holds this single key, e.g. {"id": 42}.
        params["id"] = id
        HttpManager.doPostJson("ideal-new-journal/api/salary/userSalary/detail", params, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // getData can yield null, and dealDataView then leaves the layout's default
                    // texts in place.
                    val data: SalaryDetail? = result.getData(SalaryDetail::class.java)
                    dealDataView(data)
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    private fun dealDataView(data: SalaryDetail?) {
        // Each amount is formatted by getMoney or getMoneyWithUnit. The month-over-month line gets
        // an explicit "+" only for a difference of zero or more. For example, 120.5 shows "+"
        // before the formatted amount, while a negative difference gets no prefix here. The
        // overtime, absence, leave and absenteeism rows add a bracketed duration from the matching
        // minutes field only when the amount is not exactly 0.0, so a 0.0 row shows just the
        // amount.
        data?.run {
            //工资单月份
            findViewById<TextView>(R.id.tv_month).text = month
            //本月实发
            findViewById<TextView>(R.id.tv_sum_should_pay).text = "实发：${getMoney(data.totalPaid)}元"
            //环比
            findViewById<TextView>(R.id.tv_sum_have_pay).text = "同比上月：${if (data.lastMonthDifference >= 0) "+" else ""}${getMoney(data.lastMonthDifference)}元"
            //应发工资
            findViewById<TextView>(R.id.tv_salary_should_pay).text = getMoneyWithUnit(data.payableTotal)
            //基本工资
            findViewById<TextView>(R.id.tv_base_salary).text = getMoneyWithUnit(data.baseSalary)
            //加班费
            findViewById<TextView>(R.id.tv_charge_for_overtime).text = if (data.overtimeDeduction == 0.0) getMoneyWithUnit(data.overtimeDeduction) else getMoneyWithUnit(data.overtimeDeduction) + "(加班${DateHelper.getMinterToHourM(data.overtimeMinutes)})"

            //补助
            findViewById<TextView>(R.id.tv_keep_out_in_cold).text = getMoneyWithUnit(data.allowance)
            //其他
            findViewById<TextView>(R.id.tv_other_should_pay).text = getMoneyWithUnit(data.otherPayable)
            //缺勤扣款
            findViewById<TextView>(R.id.tv_absence_deduction).text = if (data.absenceDeduction == 0.0) getMoneyWithUnit(data.absenceDeduction) else getMoneyWithUnit(data.absenceDeduction) + "(缺勤${DateHelper.getMinterToHourM(data.absenceMinutes)})"
            //请假扣款
            findViewById<TextView>(R.id.tv_leave_deduction).text = if (data.sickLeaveDeduction == 0.0) getMoneyWithUnit(data.sickLeaveDeduction) else getMoneyWithUnit(data.sickLeaveDeduction) + "(请假${DateHelper.getMinterToHourM(data.sickLeaveMinutes)})"
            //旷工扣款
            findViewById<TextView>(R.id.tv_absenteeism_deduction).text = if (data.absenteeismDeduction == 0.0) getMoneyWithUnit(data.absenteeismDeduction) else getMoneyWithUnit(data.absenteeismDeduction) + "(旷工${DateHelper.getMinterToHourM(data.absenteeismMinutes)})"
            //其他扣款
            val stringBuilder = StringBuilder()
            // Both branches append the same formatted amount, so the text does not depend on
            // whether otherDeduction is zero, and no duration is added. append returns the
            // builder, so sb is stringBuilder itself.
            val sb = if (data.otherDeduction != 0.0) {
                stringBuilder.append(getMoneyWithUnit(data.otherDeduction))
            } else {
                stringBuilder.append(getMoneyWithUnit(data.otherDeduction))
            }
            findViewById<TextView>(R.id.tv_other_deduction).text = sb.toString()

            //合计代扣
            findViewById<TextView>(R.id.tv_salary_with_hold).text = getMoneyWithUnit(data.deductionTotal)
            //公积金基数-社保基数
            findViewById<TextView>(R.id.tv_salary_with_hold_base).text = StringBuilder().apply {
                // The builder is set directly as the CharSequence. It produces one line such as
                // 公积金基数：<amount>    社保基数：<amount>, with four spaces between the two bases.
                append("公积金基数：")
                append(getMoneyWithUnit(data.baseAccumulationFund))
                append("    社保基数：")
                append(getMoneyWithUnit(data.baseSocialSecurity))
            }
            //养老保险
            findViewById<TextView>(R.id.tv_pension_payment).text = getMoneyWithUnit(data.pension)
            //医疗保险
            findViewById<TextView>(R.id.tv_medical_payment).text = getMoneyWithUnit(data.medicalCare)
            //个税
            findViewById<TextView>(R.id.tv_salary_tax_payment).text = getMoneyWithUnit(data.tax)
            //公积金
            findViewById<TextView>(R.id.tv_provident_fund_payment).text = getMoneyWithUnit(data.accumulationFund)
            //失业保险
            findViewById<TextView>(R.id.tv_unemployment_payment).text = getMoneyWithUnit(data.unemployment)
            //党费
            findViewById<TextView>(R.id.tv_part_membership_payment).text = getMoneyWithUnit(data.partyMembershipDues)
            //团费
            findViewById<TextView>(R.id.tv_league_membership_payment).text = getMoneyWithUnit(data.leagueMembershipDues)
            //工会费
            findViewById<TextView>(R.id.tv_unions_due_payment).text = getMoneyWithUnit(data.unionDues)
        }
    }
}
