package com.selmeria.entry

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.selmeria.base.BaseActivity
import com.selmeria.base.BaseApplication
import com.selmeria.common.utils.PreferenceUtils
import com.necer.R

//com.selmeria.entry.AlertActivity
class AlertActivity : BaseActivity() {
    /**
     * Blocking logout notice: outside touches are ignored, so only the confirm button closes it.
     */
    override fun initView() {
        setFinishOnTouchOutside(false) //touch other place not close dialog

        val title: TextView = findViewById(R.id.title)
        val message: TextView = findViewById(R.id.message)
        val confirmBtn: Button = findViewById(com.sk.weichat.R.id.confirm_btn)
        var titleString = "登出提示"
        if (TextUtils.isEmpty(titleString)) {
            title.setVisibility(View.GONE)
        } else {
            title.setText(titleString)
        }
        message.setText(getString(com.sk.weichat.R.string.string_tip_logout_by_kick_off))
        confirmBtn.setText("确定")
        confirmBtn.setOnClickListener {
            // Clears the flag first, then broadcasts the login event, then closes the notice.
            PreferenceUtils.putBoolean(
                getBaseContext(),
                "login_from_act_do",
                false
            )
            BaseApplication.broadcastLogin(
                getApplicationContext()
            )
            finish()
        }
    }


    override fun getContentViewId(): Int {
        return com.selmeria.entry.gwy.R.layout.activity_alert
    }

    override fun initData() {
    }

    /**
     * Returning true swallows every key, Back included, so the notice can't be dismissed without
     * the button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true //consume all key events
    }
}
