package com.selmeria.entry

import android.os.CountDownTimer
import android.widget.Button
import com.selmeria.base.BaseApplication
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.widget.IosAlertDialog
import com.selmeria.entry.rn.ReactInstanceManagerHelper
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ToastUtil
import com.sk.weichat.R

//com.selmeria.entry.DestroyUserActivity
class DestroyUserActivity : BaseTitleActivity() {
    private var countDownTimer: CountDownTimer? = null

    override fun initView() {
        setTitle("注销账号")

    }

    override fun initData() {
        val btnCancel: Button = findViewById(R.id.btn_cancel)
        val btnCommit: Button = findViewById(io.realm.react.R.id.btn_commit)

        // Commit stays disabled until the 15-second countdown finishes.
        btnCommit.isEnabled = (false)

        var count = 15000L
        // Ticks about once per second. The label shows the whole seconds left, e.g. 14999 ms →
        // "确认注销(14s)". onFinish enables the button and restores the plain label.
        val timer = object : CountDownTimer(count, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val second = millisUntilFinished / 1000
                btnCommit.text = ("确认注销(" + second + "s)")
            }

            override fun onFinish() {
                btnCommit.isEnabled = (true)
                btnCommit.text = ("确认注销")
            }
        }
        timer.start()
        countDownTimer = timer


        btnCancel.setOnClickListener {
            finish()
        }



        // Needs two confirmations: the first dialog sends the request with an empty body, and a
        // second dialog appears only on success.
        btnCommit.setOnClickListener {
            val loginOut: IosAlertDialog = IosAlertDialog(
                this@DestroyUserActivity, "确定申请注销【公务云账号】吗？", true
            ) { dialog ->
                dialog.dismiss()
                val map: MutableMap<String?, Any?> = LinkedHashMap()
                HttpManager.doPost("ideal-new-user/api/public/user/destoryUser", map,
                    object : RxCallback(baseContext, false) {
                        override fun onSuccess(result: RxResult) {
                            // A response that is not a success shows nothing, and the user stays
                            // on this screen.
                            if (result.isSuccess) {
                                val listener =
                                    IosAlertDialog.OnConfirmClickListener { dialog ->
                                        ToastUtil.showToast(baseContext, "注销成功")
                                        this@DestroyUserActivity.let {
                                            ReactInstanceManagerHelper.getInstance().resetRectPackage(
                                                it
                                            )
                                        }
                                        BaseApplication.broadcastLogin(baseContext)
                                        finish()
                                    }
                                IosAlertDialog(
                                    this@DestroyUserActivity, "注销成功", false, listener
                                ).show()
                            }
                        }

                        // Errors are shown as a toast. The commit button stays enabled, so the
                        // user can retry.
                        override fun onError(errorCode: Int, errorMsg: String?) {
                            ToastUtil.showToast(baseContext, errorMsg)
                        }
                    })
            }
            loginOut.show()
        }
    }

    override fun getContentViewId(): Int {
        return com.selmeria.entry.gwy.R.layout.activtiy_destory_user
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

}
