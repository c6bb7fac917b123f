/*
 * Completes a phone number change by collecting a code sent to the current number, a new number
 * and a code sent to that new number, then submitting all four together. Each code button sends an
 * SMS request of type 6, either to the stored phoneId or to the typed number. On success the
 * button disables itself and passes its TextView to CountDownTimerUtil, and on error it is enabled
 * again. The next button checks the fields in a fixed order and posts them as JSON. A successful
 * change ends in a non-cancelable dialog whose confirm button calls
 * BaseApplication.broadcastLogin.
 */
package com.selmeria.entry.account

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.selmeria.base.BaseApplication
import com.selmeria.base.BaseTitleActivity
import com.selmeria.bean.LoginInfoBean
import com.selmeria.common.view.IOSDialog
import com.selmeria.entry.common.utils.CountDownTimerUtil
import com.selmeria.entry.gwy.R
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import java.util.LinkedHashMap

class ChangePhoneNumberSecondActivity : BaseTitleActivity() {

    private lateinit var tvPhone: TextView
    private lateinit var etValidCode: EditText
    lateinit var tvGetCode: TextView
    private lateinit var etPhoneNumber: EditText
    private lateinit var etValidNewCode: EditText
    lateinit var tvGetNewCode: TextView
    private lateinit var btnNext: Button

    override fun getContentViewId(): Int {
        return R.layout.activity_change_phone_number_second
    }

    override fun initData() {

    }

    override fun initView() {
        setTitle("更换手机号")
        tvPhone = findViewById(R.id.tv_old_phone)
        // The current number is shown unmasked, and the same value is later sent as
        // oldPhoneNumber.
        tvPhone.text = LoginInfoBean.getInstance().phoneId
        etValidCode = findViewById(R.id.et_verify_code)
        tvGetCode = findViewById(R.id.tv_get_code)
        etPhoneNumber = findViewById(R.id.et_phone)
        etValidNewCode = findViewById(R.id.et_verify_new_code)
        tvGetNewCode = findViewById(R.id.tv_get_new_code)
        btnNext = findViewById(R.id.btn_go_next)


        // This button reads no input field, because it sends to the current number stored in
        // LoginInfoBean.
        tvGetCode.setOnClickListener {
            val map: MutableMap<String, Any> = LinkedHashMap()
            val phoneId = LoginInfoBean.getInstance().phoneId
            map["phoneId"] = phoneId
            map["type"] = 6

            HttpManager.doGet("ideal-new-user/api/public/sms/send", map,
                object : RxCallback(it.context, true) {

                    override fun onSuccess(result: RxResult?) {
                        showToast("验证码已发送")
                        tvGetCode.setEnabled(false)
                        CountDownTimerUtil(tvGetCode).start()
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        showToast(errorMsg)
                        tvGetCode.setEnabled(true)
                    }
                })

        }

        tvGetNewCode.setOnClickListener {
            val text = etPhoneNumber.text

            // Only blankness and a minimum length of 11 characters are checked, so any text of 11
            // or more characters is sent as phoneId.
            if (text == null || text.isBlank()) {
                showToast("请输入新手机号")
                return@setOnClickListener
            } else {
                if (etPhoneNumber.text.toString().length < 11) {
                    showToast("手机号码格式错误，请检查")
                    return@setOnClickListener
                }
            }

            val map: MutableMap<String, Any> = LinkedHashMap()
            map["phoneId"] = etPhoneNumber.text.toString()
            map["type"] = 6

            // This request matches the current-number send except that phoneId comes from the
            // input field.
            HttpManager.doGet("ideal-new-user/api/public/sms/send", map,
                object : RxCallback(it.context, true) {
                    override fun onSuccess(result: RxResult?) {
                        showToast("验证码已发送")
                        tvGetNewCode.setEnabled(false)
                        CountDownTimerUtil(tvGetNewCode).start()
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        showToast(errorMsg)
                        tvGetNewCode.setEnabled(true)
                    }
                })

        }

        // The checks run in order: old code, then new number, then new code. The first failure
        // shows its toast and returns, so each tap produces at most one message. For example, an
        // old code of "12345" stops at the old-code format message even if the other fields are
        // empty.
        btnNext.setOnClickListener {
            val oldCode = etValidCode.text

            if (oldCode == null || oldCode.isBlank()) {
                showToast("请输入旧手机验证码")
                return@setOnClickListener
            } else {

                // A code passes with six or more characters, and its content is not checked.
                if (etValidCode.text.toString().length < 6) {
                    showToast("旧手机验证码格式错误，请检查")
                    return@setOnClickListener
                }
            }

            val phoneNumber = etPhoneNumber.text
            if (phoneNumber == null || phoneNumber.isBlank()) {
                showToast("请输入新手机号")
                return@setOnClickListener
            } else {

                if (etPhoneNumber.text.toString().length < 11) {
                    showToast("手机号码格式错误，请检查")
                    return@setOnClickListener
                }
            }


            val newCode = etValidNewCode.text
            if (newCode == null || newCode.isBlank()) {
                showToast("请输入验证码")
                return@setOnClickListener
            } else {

                if (etValidNewCode.text.toString().length < 6) {
                    showToast("验证码格式错误，请检查")
                    return@setOnClickListener
                }
            }

            // The body pairs the stored old number and its code with the typed new number and its
            // code. The new number is read from the field again here, so if it was edited after
            // the code request, it can differ from the number the new code was sent to.
            val map: MutableMap<String, Any> = LinkedHashMap()
            val phoneId = LoginInfoBean.getInstance().phoneId
            map["oldPhoneNumber"] = phoneId
            map["oldCode"] = etValidCode.text.toString()
            map["newPhoneNumber"] = etPhoneNumber.text.toString()
            map["newCode"] = etValidNewCode.text.toString()
            HttpManager.doPostJson("ideal-new-user/api/public/user/changePhoneNumber", map,
                object : RxCallback(this, true) {
                    override fun onSuccess(result: RxResult) {
                        // A response can arrive and still report failure, and in that case
                        // result.message is shown instead of the dialog.
                        if (result.isSuccess) {
                            showToast("变更成功")
                            // setCancelable(false) stops back presses and outside taps from
                            // closing the dialog, so the confirm button is the only way to close
                            // it and leads to broadcastLogin.
                            IOSDialog.Builder(activity)
                                .setTitle("下线通知")
                                .setMessage("您的公务云手机号已更改，请重新登录手机端")
                                .setPositiveButton("确定") { dialog, _ ->
                                    dialog.dismiss()
                                    BaseApplication.broadcastLogin(activity)
                                }
                                .setCancelable(false)
                                .create().show()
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




    }

}
