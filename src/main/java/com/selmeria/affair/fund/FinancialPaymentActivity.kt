/*
 * Drives a screen that confirms a payout for one affair step. initData loads the step's details by
 * stepId, fills the name, amount and remark labels, and only then loads the org's bank accounts.
 * The user picks a bank from a popup and a date from a picker. Submitting writes both into the
 * step's data and posts an agree request, closing the screen on success. The step data is a JSON
 * string inside handleDetail that is decoded again each time it is used. stepId must be set before
 * initData, since it is read with !!.
 */
package com.selmeria.affair.fund

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.account.FinancialDisbursementsActivity
import com.selmeria.affair.account.RemarkInformationActivity
import com.selmeria.affair.entity.AffairHandleDTO
import com.selmeria.affair.entity.BankHasAmount
import com.selmeria.affair.entity.HandleDetail
import com.selmeria.affair.entity.HandleDetailData
import com.selmeria.base.BaseActivity
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.widget.GLPopWindow
import java.util.ArrayList
import java.util.Calendar

class FinancialPaymentActivity : BaseActivity() {

    /**
     * Set only when the handleDetail request succeeds; the right title action and the remark row
     * ignore clicks while it is null.
     */
    var handleDetail: HandleDetail? = null

    lateinit var rl_remark: RelativeLayout
    lateinit var rl_pay: RelativeLayout


    /**
     * Empty until the bank list request succeeds, so no bank can be picked before then: both the
     * pay row and the type label ignore clicks while it is empty.
     */
    var bankAmountList: List<BankHasAmount> = ArrayList()
    /**
     * -1 means no bank chosen yet, and agreeAction refuses to submit while it holds this value.
     */
    var selectBankId: Int = -1
    /**
     * Holds a yyyy-MM-dd string set by the date picker; empty means no date chosen.
     */
    var selectDate: String = ""

    lateinit var tvSelectDate: TextView

    lateinit var tvOutPayType: TextView

    lateinit var tv_amount: TextView
    lateinit var tv_remark: TextView
    lateinit var tv_select_org: TextView

    // Filled from the "stepId" intent extra by the ARouter syringe
    @JvmField
    var stepId: String? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_financial_payment
    }

    override fun initView() {
        setTitle(getString(R.string.string_title_financial_payment))
        getTitleView().setRightTextVisibility(View.VISIBLE)
        getTitleView().setRightText("辅助")
        // Decodes the step data and hands the org id and its amount fields to the auxiliary screen
        // as extras.
        getTitleView().setOnClickRight {
            if (handleDetail == null) return@setOnClickRight
            var intent = Intent(this, FinancialDisbursementsActivity::class.java)
            intent.putExtra("orgId", handleDetail!!.orgId)
            var handleDetailData = GsonUtil.buildGson().fromJson(handleDetail!!.data, HandleDetailData::class.java)
            intent.putExtra("taxableAmount", handleDetailData.taxableAmount)
            intent.putExtra("amount", handleDetailData.amount)
            intent.putExtra("paidAmount", handleDetailData.paidAmount)
            intent.putExtra("ticketAmount", handleDetailData.ticketAmount)
            intent.putExtra("taxAmount", handleDetailData.taxAmount)
            intent.putExtra("inputTax", handleDetailData.inputTax)
            startActivity(intent)
        }

        tvSelectDate = findViewById(R.id.tv_date_select)

        tvOutPayType = findViewById(R.id.tv_with_draw_type)

        tv_remark = findViewById(R.id.tv_remark)
        tv_amount = findViewById(R.id.tv_amount)

        rl_remark = findViewById(R.id.rl_remark)
        rl_pay = findViewById(R.id.rl_pay)

        rl_pay.setOnClickListener {
            if (!bankAmountList.isEmpty()) {
                showBankList(bankAmountList)
            }
        }

        rl_remark.setOnClickListener {
            if (handleDetail == null) return@setOnClickListener
            val handleDetailData = GsonUtil.buildGson().fromJson(handleDetail!!.data, HandleDetailData::class.java)
            // An empty remark opens nothing; showView has already put fallback text in the label.
            if (TextUtils.isEmpty(handleDetailData.remark)) return@setOnClickListener

            var intent = Intent(this, RemarkInformationActivity::class.java)
            intent.putExtra("remark", handleDetailData.remark)
            startActivity(intent)
        }

        tvSelectDate.setOnClickListener {
            showDatePicker(tvSelectDate)
        }

        tvOutPayType.setOnClickListener {
            if (!bankAmountList.isEmpty()) {
                showBankList(bankAmountList)
            }
        }

        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            agreeAction()
        }

        tv_last_money = findViewById(R.id.tv_last_money)
        tv_select_org = findViewById(R.id.tv_select_org)
    }

    lateinit var tv_last_money: TextView
    /**
     * Checks the bank before the date, so with neither chosen only the bank toast appears. It then
     * decodes the step data, overwrites bankId and payDate, re-encodes it, and wraps it with
     * stepId and an empty third argument.
     */
    private fun agreeAction() {
        if (selectBankId == -1) {
            showToast("请选择出款方式")
            return
        }
        if (selectDate.isEmpty()) {
            showToast("请选择出款日期")
            return
        }
        val handleData = GsonUtil.buildGson().fromJson(handleDetail!!.data, HandleDetailData::class.java)
        handleData.bankId = selectBankId
        handleData.payDate = selectDate
        val reqData = GsonUtil.buildGson().toJson(handleData)
        val dto = AffairHandleDTO(reqData, stepId!!, "")
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/agree", GsonUtil.buildGson().toJson(dto), object : RxCallback(this, true) {
            override fun onSuccess(result: RxResult?) {
                // The screen closes only on success; a server-side failure shows its message and
                // leaves the screen open.
                if (result!!.isSuccess) {
                    showToast("出款确认成功")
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
     * The popup reports the chosen index, which drives the stored bank id, the shown bank name and
     * the balance label formatted through MoneyUtils.
     */
    private fun showBankList(bankList: List<BankHasAmount>) {
        GLPopWindow(this, bankList) {
            selectBankId = bankList[it].id
            tv_select_org.text = bankList[it].bankName
            tv_last_money.text = "可用余额(元) ${MoneyUtils.getMoney(bankList[it].amount)}"

        }.showPopupWindow(tvOutPayType)
    }

    override fun initData() {
        getHandleDetailByNet()

    }

    /**
     * Loads the step details and, only after success, the bank list, because that request needs
     * the org id from these details.
     */
    private fun getHandleDetailByNet() {
        val requestParams = mutableMapOf<String, Any>()
        requestParams["stepId"] = stepId!!
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/handleDetail", requestParams, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    handleDetail = result.getData(HandleDetail::class.java)
                    showView()
                    getBankListByNet()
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
     * Decodes the data JSON on every call, so edits to the returned object are not kept in
     * handleDetail.
     */
    fun getHandleData(): HandleDetailData {
        return GsonUtil.buildGson().fromJson(handleDetail!!.data, HandleDetailData::class.java)
    }

    /**
     * Reads orgId from handleDetail, so it must run only after the details have loaded.
     */
    fun getBankListByNet() {
        val requestParams = mutableMapOf<String, Any>()
        requestParams["examinedAmount"] = 5
        requestParams["orgId"] = handleDetail!!.orgId
        HttpManager.doPostJson("ideal-new-journal/api/journal/bank/getBankListHasAmount", requestParams, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // A failed response leaves the earlier list in place, which is empty on first
                    // load.
                    bankAmountList = result.getList(Array<BankHasAmount>::class.java)
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    private fun showDatePicker(tvSelectDate: TextView) {

        // The picker shows only year, month and day, opens on today and allows dates from now to
        // ten years ahead; the chosen date is stored in selectDate and shown in the label.
        val selectedCalendar = Calendar.getInstance()
        val enMaxDate = Calendar.getInstance()
        enMaxDate.add(Calendar.YEAR, 10)

        val timePickerView = TimePickerBuilder(this) { date, v ->

            val selectDateStr = DateHelper.formatDate("yyyy-MM-dd", date.getTime())

            selectDate = selectDateStr

            tvSelectDate.text = selectDateStr

        }.setType(booleanArrayOf(true, true, true, false, false, false))
                .setDate(selectedCalendar).setRangDate(Calendar.getInstance(), enMaxDate)
                .build()

        timePickerView.show()

    }

    /**
     * Builds the poster label as "org-user"; a null orgName or userName becomes the text "null"
     * through Kotlin's nullable string plus, for example "null-Ann".
     */
    fun showView() {
        findViewById<TextView>(R.id.tv_poster_name).text =
                handleDetail?.orgName + "-" + handleDetail?.userName
        var handleDetailData = GsonUtil.buildGson().fromJson(handleDetail!!.data, HandleDetailData::class.java)

        // The amount is shown with plain toString, not MoneyUtils formatting.
        tv_remark.text = if (TextUtils.isEmpty(handleDetailData.remark)) "无" else handleDetailData.remark
        tv_amount.text = handleDetailData.amount.toString()
    }


}
