/*
 * Ends or cancels a meeting by id through form posts. It shows a toast with the outcome and posts
 * a MeetingCloseEvent on the EventBus default instance so subscribers can react.
 */
package com.syderen.meetting

import android.content.Context

import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ToastUtil
import com.sk.weichat.event.MeetingCloseEvent

import org.greenrobot.eventbus.EventBus

object MeetingUtils {

    @JvmStatic
    fun doAction(activity: Context,id: String,stepType: Int) {
        if (stepType == 1) {
            // 结束
            endMeetingSubmitAction(activity,id)
        }

        if (stepType == 2) {
            // 取消
           cancelMeetingAction(activity,id)
        }
    }

    @JvmStatic
    fun endMeetingSubmitAction(activity: Context,id: String) {
        val map = HashMap<String,String>()
        map["id"] = id
        HttpManager.doPostForm("ideal-new-org/api/conference/end", map, object : RxCallback(activity, true) {
            // Any call to this callback counts as ended; the result is not inspected before the
            // event is posted.
            override fun onSuccess(result: RxResult) {
                ToastUtil.showToast(activity,"会议结束")
                EventBus.getDefault().post(MeetingCloseEvent())
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                ToastUtil.showToast(activity,errorMsg)
            }
        })
    }

    @JvmStatic
    fun cancelMeetingAction(activity: Context,id: String) {
        val map = HashMap<String,String>()
        map["id"] = id
        HttpManager.doPostForm("ideal-new-org/api/conference/cancel", map, object : RxCallback(activity, true) {
            override fun onSuccess(result: RxResult) {
                // The close event goes out only when the result reports success; otherwise the
                // server message is shown in a toast and listeners are not notified.
                if (result.isSuccess) {
                    ToastUtil.showToast(activity,"取消成功")
                    EventBus.getDefault().post(MeetingCloseEvent())
                }else {
                    ToastUtil.showToast(activity,result.message)
                }

            }

            override fun onError(errorCode: Int, errorMsg: String) {
                ToastUtil.showToast(activity,errorMsg)
            }
        })
    }


}
