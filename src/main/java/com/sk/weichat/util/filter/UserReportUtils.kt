/*
 * Puts an isBefore value and two users' IDs, names and leave flags into a flat map, posts it as
 * JSON to a temporary-point endpoint, and only logs the outcome.
 */
package com.sk.weichat.util.filter

import android.content.Context
import android.util.Log
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

object UserReportUtils {

    @JvmStatic
    fun reportUtils(
        context: Context,
        isBefore: Int,
        fromUserSkUserId: String?,
        fromUserName: String?,
        fromUserIsLeaveJob: Boolean?,
        toUserSkUserId: String?,
        toUserName: String?,
        toUserIsLeaveJob: Boolean?
    ) {


        // A null ID or name is sent as an empty string, so every key is always present in the
        // body.
        val map = mutableMapOf<String, Any>()
        map["isBefore"] = isBefore
        map["fromUserSkUserId"] = fromUserSkUserId ?: ""
        map["fromUserName"] = fromUserName ?: ""
        // Only an explicit false becomes 1; true and null both become 0, so a missing flag is sent
        // the same as true.
        map["fromUserIsLeaveJob"] = if (fromUserIsLeaveJob == false)  1 else 0
        map["toUserSkUserId"] = toUserSkUserId ?: ""
        map["toUserName"] =  toUserName ?: ""
        map["toUserIsLeaveJob"] = if (toUserIsLeaveJob == false) 1 else 0

        HttpManager.doPostJson(
            "ideal-new-user/api/user/salary/temporaryPoint",
            map,
            object : RxCallback(context, false) {
                // The caller gets no result back, since either callback only writes a debug log.
                override fun onSuccess(result: RxResult) {
                    Log.d("TAG", "onSuccess: " + result.data)

                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    Log.d("TAG", "onSuccess: " + errorMsg)

                }

            })

    }
}
