/*
 * Receives HMS push token refreshes, logs each new token, then passes it on to the
 * HmsMessageService base handling.
 */
package com.selmeria.entry.receiver

import android.util.Log
import com.huawei.hms.push.HmsMessageService

/**
 * 华为推送接收类
 */
class HWPushService : HmsMessageService() {

    @Override
    override fun onNewToken(token: String) {
        Log.i("HWPushService", "received refresh token:$token")
        super.onNewToken(token)
    }
}
