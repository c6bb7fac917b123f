/*
 * Sends a crash report as a POST body holding the error text, a device description and the app
 * version. Both callback methods are empty, so the upload is fire-and-forget and its failures go
 * unnoticed.
 */
package com.selmeria.utils.imageutil

import android.content.Context
import android.util.Log
import com.selmeria.common.utils.DeviceInfoUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import java.util.LinkedHashMap

object UploadCrashUtils {

    /**
     * 上传崩溃日志到服务器
     */
    @JvmStatic
    fun uploadCrashInfo(activity: Context, crashInfo: String) {
        Log.d("TAG", "uploadCrashInfo: $crashInfo")
        // LinkedHashMap keeps the body fields in the order they are put.
        val map = LinkedHashMap<String, Any>()
        map["errorContent"] = crashInfo
        // For a model "X1" on OS "13", osVersion becomes "X1--13".
        var osVersion = DeviceInfoUtil.getModel() + "--"
        osVersion += DeviceInfoUtil.getOsVersion()
        map["osVersion"] = osVersion
        map["appVersion"] = DeviceInfoUtil.getVersionName(activity)
        HttpManager.doPost("ideal-new-ywpt/api/sysFeedback",
            map,
            object : RxCallback(activity, false) {
                override fun onSuccess(result: RxResult) {
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                }
            })
    }
}
