/*
 * Shows the result of a WeChat Pay payment on the account_pay_result screen. onCreate builds the
 * IWXAPI and hands it the launching intent, and onNewIntent does the same for later intents. The
 * SDK then calls back onResp on this activity. onResp turns the payment's error code into a
 * message in a tip dialog, and confirming that dialog closes the screen.
 */
package com.sk.weichat.wxapi

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.sk.weichat.R
import com.sk.weichat.ui.base.BaseActivity
import com.sk.weichat.view.TipDialog
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : BaseActivity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_pay_result)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        // handleIntent reads the SDK data in the intent and dispatches it to onResp or onReq on
        // this handler.
        api.handleIntent(intent, this)
        initActionBar()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent keeps getIntent in step with the response that was just
        // delivered.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    private fun initActionBar() {
        val actionBar = supportActionBar
        actionBar!!.hide()
        findViewById<View>(R.id.iv_title_left).setOnClickListener { finish() }
        val mTitleTv = findViewById<TextView>(R.id.tv_title_center)
        mTitleTv.setText(R.string.recharge_result)
    }

    override fun onResp(resp: BaseResp) {

        // Only payment responses produce a dialog; any other response type is ignored.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val dialog = TipDialog(this)
            val tip: String
            // ERR_OK maps to success and ERR_USER_CANCEL to cancel; every other code maps to
            // failed.
            tip = when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> getString(R.string.recharge_success)
                BaseResp.ErrCode.ERR_USER_CANCEL -> getString(R.string.recharge_cancel)
                else -> getString(R.string.recharge_failed)
            }

            dialog.setmConfirmOnClickListener(tip) { finish() }
            dialog.show()
        }
    }

    override fun onReq(req: BaseReq) {

    }
}
