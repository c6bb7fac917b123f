/*
 * Fetches a public key with a GET and passes it to the caller as KeyData through the nested
 * CallBack interface. A response flagged unsuccessful and a transport error both end in
 * CallBack.onError, so the caller handles a single error path. When the callback is null, the
 * result is dropped.
 */
package com.selmeria.utils

import android.app.Activity
import com.selmeria.bean.KeyData
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

object PublicRSAUtils {

    interface CallBack {
        fun onSuccess(keyData: KeyData)
        fun onError(errorCode: Int, errorMsg: String?)
    }

    fun getRSAConstant(activity: Activity, callback: CallBack?) {
        HttpManager.doGet("ideal-new-user/api/public/getPublicKey", mutableMapOf(),
            object : RxCallback(activity, false) {
                override fun onSuccess(result: RxResult) {
                    // A response can reach onSuccess yet still be marked unsuccessful, in which
                    // case its code and message are forwarded as an error.
                    if (result.isSuccess) {
                        val data = result.getData(KeyData::class.java)
                        callback?.onSuccess(data!!)
                    } else {
                        callback?.onError(result.code, result.resultMsg)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    callback?.onError(errorCode, errorMsg)
                }
            })
    }
}
