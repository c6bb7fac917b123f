/*
 * Handles the contract decision reply: a successful result toasts and closes the screen, a failed
 * one shows resultMsg, and a request error shows errorMsg.
 */
package com.selmeria.affair.approve

import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class ApproveContractCheckCallback(private val activity: ApproveContractActivity) : RxCallback(activity,false){
    override fun onSuccess(result: RxResult) {
        if(result.isSuccess){
            activity.showToast("处理完成")
            activity.finish()
        }else{
            activity.showToast(result.resultMsg)
        }
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        activity.showToast(errorMsg)
    }

}
