/*
 * Fetches the server's current time using the self access token and passes it to
 * TimeUtils.responseTime. It returns early when no self status is loaded, and failures are only
 * logged.
 */
package com.sk.weichat.util

import android.app.Activity
import android.util.Log

import com.sk.weichat.ui.base.CoreManager
import com.xuan.xuanhttplibrary.okhttp.HttpUtils
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult

import okhttp3.Call

/**
 * 从服务器获取当前时间，用于校准本地时间
 */
object ResponseUtils {

    /**
     * Requests nothing until login has filled selfStatus. The body type is Void because only the
     * time field of ObjectResult is read.
     */
    fun checkTime(context: Activity) {
        //获取自己信息
        val mCoreManager = CoreManager.getInstance(context.application)
        if (mCoreManager.selfStatus == null) {
            return
        }
        val mAccessTokenParams = HashMap<String, String>()
        mAccessTokenParams.put("access_token", mCoreManager.selfStatus!!.accessToken)
        HttpUtils.get().url(mCoreManager.config.GET_CURRENT_TIME)
            .params(mAccessTokenParams)
            .build()
            .execute(object : BaseCallback<Void>(Void::class.java) {
                override fun onError(call: Call, e: java.lang.Exception) {
                    Log.e("TimeUtils", "校准时间失败", e)
                }

                override fun onResponse(result: ObjectResult<Void>?) {
                    if (result != null) {
                        TimeUtils.responseTime(result.getCurrentTime())
                    }
                }
            })
    }
}
