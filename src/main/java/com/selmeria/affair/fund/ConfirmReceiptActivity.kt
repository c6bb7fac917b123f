/*
 * Shows a confirmation screen for receiving a fund withdrawal. When data is loaded, it posts
 * stepId as "affairId" to the receiveInfo endpoint and, on success, fills the labels with the
 * returned amounts, organization, user and dates. The submit button posts the same id to the
 * receive endpoint. On success it closes the screen; on any failure it shows the server or error
 * message as a toast. stepId must be set before initData runs and before submit is tapped, or the
 * `!!` in either request throws.
 */
package com.selmeria.affair.fund

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.entity.ReceiveInfo
import com.selmeria.base.BaseActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

/*收款确认*/
class ConfirmReceiptActivity : BaseActivity() {

    /**
     * Filled from the "stepId" intent extra by the injector class below. Both requests send it
     * under the key "affairId".
     */
    @JvmField
    var stepId: String? = null

    /**
     * These three labels are assigned in initView and written in showView, so showView must not
     * run before initView.
     */
    private lateinit var tvNameandcompany: TextView
    private lateinit var tvFundSum: TextView
    private lateinit var tvStartTime: TextView

    override fun getContentViewId(): Int {
        return R.layout.activity_confirm_receipt
    }

    override fun initView() {
        setTitle(getString(R.string.invoice_complete))
        findViewById<Button>(R.id.btn_submit).setOnClickListener { confirmReceipt() }
        tvNameandcompany = findViewById<View>(R.id.tv_nameandcompany) as TextView
        tvFundSum = findViewById<View>(R.id.tv_fund_sum) as TextView
        tvStartTime = findViewById<View>(R.id.tv_start_time) as TextView
    }

    override fun initData() {
        getReceiveInfo()
    }


    /**
     * Money fields go through MoneyUtils.getMoney. Organization, pay date and creation time are
     * shown as the server sent them.
     */
    fun showView(receiveInfo: ReceiveInfo) {
        (findViewById<View>(R.id.tv_with_draw_num) as TextView).text =
            MoneyUtils.getMoney(receiveInfo.amount)
        // The approved-amount row shows only when ticketAmount is above zero. For example, 0 hides
        // it and 120 shows it. Its text is set on the next line either way.
        findViewById<View>(R.id.layout_approve_amount).visibility =
            if (receiveInfo.ticketAmount > 0) View.VISIBLE else View.GONE
        (findViewById<View>(R.id.tv_approve_amount) as TextView).text =
            MoneyUtils.getMoney(receiveInfo.ticketAmount)
        (findViewById<View>(R.id.tv_tax_should_pay) as TextView).text =
            MoneyUtils.getMoney(receiveInfo.taxableAmount)
        (findViewById<View>(R.id.tv_income_tax_amount) as TextView).text =
            MoneyUtils.getMoney(receiveInfo.taxAmount)
        (findViewById<View>(R.id.tv_receipt_amount) as TextView).text =
            MoneyUtils.getMoney(receiveInfo.paidAmount)
        (findViewById<View>(R.id.tv_company) as TextView).text = receiveInfo.orgName
        (findViewById<View>(R.id.tv_pay_date) as TextView).text = receiveInfo.payDate
        // Joins organization and user with a hyphen, so orgName "A" and userName "B" give "A-B".
        tvNameandcompany.text = receiveInfo.orgName + "-" + receiveInfo.userName
        tvFundSum.text = MoneyUtils.getMoney(
            receiveInfo.balance
        )
        tvStartTime.text = receiveInfo.createTime
    }


    private fun getReceiveInfo() {
        // A LinkedHashMap keeps the keys in the order they were put in when the map is turned into
        // the JSON body.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["affairId"] = stepId!!
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/fundWithdraw/receiveInfo",
            map,
            object : RxCallback(this@ConfirmReceiptActivity, true) {
                public override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val info = result.getData(ReceiveInfo::class.java) as ReceiveInfo
                        // The labels are filled only when the result reports success. Otherwise
                        // only the server message is shown.
                        showView(info)
                    } else {
                        showToast(result.message)
                    }
                }

                public override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    private fun confirmReceipt() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["affairId"] = stepId!!
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/fundWithdraw/receive",
            map,
            object : RxCallback(this@ConfirmReceiptActivity, false) {
                public override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        showToast("成功确认收款")
                        // The screen closes only after the server confirms. A rejected or failed
                        // request leaves it open so the user can tap submit again.
                        this@ConfirmReceiptActivity.finish()
                    } else {
                        showToast(result.message)
                    }
                }

                public override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }
}
