/*
 * Handles the invite decision reply: any delivered reply toasts and closes the screen without
 * reading result, and a request error shows errorMsg.
 */
package com.selmeria.affair.approve

import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class ApproveDirectInviteDealCallback(private val activity : ApproveDirectInviteDetailActivity ) : RxCallback(activity,false){
    override fun onSuccess(result: RxResult?) {
        activity.showToast("处理完成")
        activity.finish()
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        activity.showToast(errorMsg)
    }

}
