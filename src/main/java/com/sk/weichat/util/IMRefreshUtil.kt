/*
 * Sends a refresh-all request to the IM console endpoint as a form post and only logs the result.
 * The caller gets no callback, so success or failure shows up only in the debug log.
 */
package com.sk.weichat.util

import android.content.Context
import android.util.Log

import com.selmeria.bean.OrgInfoBean
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

object IMRefreshUtil {

    @JvmStatic
    fun sendRefreshAll(context: Context, skUserIds: String, extType: Int) {
        val map = mutableMapOf<String, String>()
        map.put("extType", extType.toString())
        map.put("skUserIds", skUserIds)
        // The bloc org id collection is serialized into one JSON string because the form map holds
        // only string values.
        val fromorgids = GsonUtil.buildGson().toJson(OrgInfoBean.getInstance().blocOrgIds)
        map.put("fromOrgIds", fromorgids)
        HttpManager.doPostForm(
            "ideal-new-imapi//api/console/sendRefreshAll",
            map,
            object : RxCallback(context, false) {
                override fun onSuccess(result: RxResult) {
                    Log.d("TAG", "sendRefreshAll onSuccess: " + result.data)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    Log.d("TAG", "sendRefreshAll onError: " + errorMsg)
                }
            }
        )
    }
}
