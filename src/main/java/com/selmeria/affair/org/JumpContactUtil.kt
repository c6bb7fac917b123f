/*
 * Opens a member's contact profile from a user id by first fetching that user's info and then
 * navigating with the id taken from the response.
 */
package com.selmeria.affair.org

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.bean.Info
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ToastUtil

object JumpContactUtil {

    /**
     * 跳转到指定联系成员
     * userId 用户Id
     */
    @JvmStatic
    fun gotoContact(context: Context, userId: String) {
        val map = mutableMapOf<String, Any>()
        map["userId"] = userId
        HttpManager.doGet("ideal-new-user/api/inner/user/info", map, object : RxCallback(context, false) {
            override fun onSuccess(result: RxResult) {
                val info = result.getData(Info::class.java)
                // The profile route is keyed by skUserId from the fetched info, not the userId
                // passed in, and is always opened with type 2.
                ARouter.getInstance().build("/gwycontacts/activity_contact_profile")
                        .withString("user_id", "${info.skUserId}")
                        .withInt("type",2)
                        .navigation()
            }

            override fun onError(code: Int, msg: String?) {
                // On failure only a toast is shown and no navigation happens.
                ToastUtil.showToast(context, msg)
            }
        })
    }
}
