/*
 * Reports the outcome of the request that starts a topic deletion approval, showing a fixed
 * success toast or using the server's error message as the toast text.
 */
package com.selmeria.affair.topic.adapter

import android.content.Context
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ToastUtil

class ApproveStartCallback(context: Context) : RxCallback(context, true) {

    override fun onSuccess(result: RxResult?) {
        ToastUtil.showToast(activity, "操作成功")
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        ToastUtil.showToast(activity, errorMsg)
    }

}
