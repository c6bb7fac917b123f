/*
 * Shows the signed-in user's phone number, masked by default with a toggle to reveal it, and
 * checks with the server before the change-number flow moves on. The toggle flips a flag held by
 * its click listener and redraws through setPhoneNumber. The next button calls
 * canChangePhoneNumber and opens ChangePhoneNumberSecondActivity only when the result reports
 * success; otherwise the server message or error text appears as a toast.
 */
package com.selmeria.entry.account

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.selmeria.affair.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.bean.LoginInfoBean
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils
import kotlin.collections.emptyMap

class ChangePhoneNumberFirstActivity : BaseTitleActivity() {
    override fun getContentViewId(): Int {
        return com.selmeria.entry.gwy.R.layout.activity_change_phone_number_first
    }

    override fun initData() {

    }

    private lateinit var tvPhoneNumber: TextView
    private lateinit var tvHide: TextView


    override fun initView() {
        setTitle("手机号")
        // This local is captured by the click listener below, so it keeps its value between
        // clicks.
        var isHide = true

        tvPhoneNumber = findViewById(R.id.tv_phone_number)
        tvHide = findViewById<TextView>(com.selmeria.entry.gwy.R.id.tv_hide_or_show)
        tvHide.setOnClickListener {
            // Taps that ViewUtils.isFastClick flags are ignored and leave the state unchanged.
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            isHide = !isHide
            setPhoneNumber(isHide)
        }
        setPhoneNumber(isHide)

        findViewById<Button>(com.selmeria.entry.gwy.R.id.btn_go_next).setOnClickListener {
            gotoNext()
        }
    }

    private fun setPhoneNumber(isHide: Boolean) {

        val phoneId = LoginInfoBean.getInstance().phoneId
        // The regex keeps the first three and last two digits of an eleven-digit run and puts four
        // asterisks in place of the six between them, so 13812345678 becomes 138****78.
        if (isHide) {
            tvPhoneNumber.text = "当前手机号:" + phoneId!!.replace(Regex("(\\d{3})\\d{6}(\\d{2})"),
                "$1****$2")
            tvHide.text = "显示"
        } else {

            tvPhoneNumber.text = "当前手机号:" + phoneId
            tvHide.text = "隐藏"
        }
    }

    private fun gotoNext() {
        HttpManager.doGet(
            "ideal-new-user/api/public/user/canChangePhoneNumber", emptyMap(),
            object :RxCallback(this,true){
                override fun onSuccess(result: RxResult) {
                    // A response can arrive and still be a refusal, so only isSuccess opens the
                    // second screen.
                    if (result.isSuccess()) {
                        launchNext()
                    } else {
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }

            }
        )
    }

    fun launchNext() {
        var intent = Intent(this, ChangePhoneNumberSecondActivity::class.java)
        startActivity(intent)
    }


    companion object {

        /**
         * Static entry point, so Java callers can open this page with just a Context.
         */
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, ChangePhoneNumberFirstActivity::class.java))
        }
    }
}
