/*
 * Shows a reminder dialog that leads the user to report on the current free-mode attendance
 * period, and fetches that period's schedule from the attendance API. enterApplyMatter opens the
 * dialog. Its positive button calls goToAttendApplyFree, which on success routes to the
 * apply-matter screen with the returned scheduleId. goToAttendApplyFree and getScheduleDetail both
 * report through AttendCallBack, and call onSuccess only when the returned schedule has canApply
 * set. The shared enterDialog field keeps the dialog so that a later call can dismiss an earlier
 * one.
 */
package com.syderen.attendance

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.bean.FreeApplyScheduleDTO
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ToastUtil
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AttendHelper {

    /**
     * Receives the outcome of a schedule lookup; the message passed to onFail may be null when it
     * comes from an exception or error text.
     */
    interface AttendCallBack {
        fun onFail(message: String?)
        fun onSuccess(bean: FreeApplyScheduleDTO)
    }

    /**
     * Holds the dialog shown by enterApplyMatter; both buttons reset it to null so a later call
     * won't try to dismiss a closed dialog.
     */
    var enterDialog: IOSDialog? = null

    @JvmStatic
    fun enterApplyMatter(mainActivity: Context?) {
        // A destroyed Activity cannot host a dialog, so in that case the call does nothing.
        if (mainActivity == null || (mainActivity is Activity && mainActivity.isDestroyed)) {
            return
        }
        // An earlier reminder that is still showing is dismissed first so only one stays on
        // screen; a failure while dismissing is ignored.
        enterDialog?.let {
            if (it.isShowing) {
                try {
                    enterDialog?.dismiss()
                } catch (e: Exception) {
                }
            }
        }
        enterDialog = IOSDialog.Builder(mainActivity)
            .setTitle("汇报提醒")
            .setMessage("您当前的自由模式考勤时段即将结束，如不汇报，将不计入考勤时长")
            .setCancelable(false)
            .setPositiveButton("去汇报") { dialog, _ ->
                goToAttendApplyFree(object : AttendCallBack {
                    override fun onSuccess(bean: FreeApplyScheduleDTO) {
                        ARouter.getInstance().build("/attendance/view/apply_matter")
                            .withString("scheduleId", bean.scheduleId)
                            .navigation()
                    }
                    override fun onFail(message: String?) {
                        ToastUtil.showToast(mainActivity, message)
                    }
                })
                // The dialog closes at once while the request runs; navigation or the toast
                // happens later from the callback.
                dialog.dismiss()
                enterDialog = null
            }
            .setNegativeButton("取消") { d, _ ->
                d.dismiss()
                enterDialog = null
            }
            .show()
    }

    @JvmStatic
    fun goToAttendApplyFree(callBack: AttendCallBack) {
        HttpManager.doGet("ideal-new-attend/api/attend/free/getCurrScheduleDetail", HashMap<String, Any>(), object :
            Callback<RxResult> {
            override fun onResponse(call: Call<RxResult>, response: Response<RxResult>) {
                // A failed HTTP status or an empty body is reported through onFail.
                if (!response.isSuccessful) {
                    callBack.onFail("获取考勤时段失败")
                    return
                }
                val body = response.body()
                if (body == null) {
                    callBack.onFail("获取考勤时段失败")
                    return
                }
                // body.data is parsed into the schedule, and canApply then chooses between
                // onSuccess and the no-active-period message.
                val gson = GsonUtil.buildGson()
                val freeApplyScheduleDTO = gson.fromJson(body.data, FreeApplyScheduleDTO::class.java)
                if (freeApplyScheduleDTO.canApply) {
                    callBack.onSuccess(freeApplyScheduleDTO)
                } else {
                    callBack.onFail("当前没有正在进行中的考勤时段！")
                }
            }

            // Network errors pass the throwable's message, which may be null, to onFail.
            override fun onFailure(call: Call<RxResult>, t: Throwable) {
                t.printStackTrace()
                callBack.onFail(t.message)
            }
        })
    }

    @JvmStatic
    fun getScheduleDetail(activity: Activity, scheduleId: String, callBack: AttendCallBack) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["scheduleId"] = scheduleId
        HttpManager.doGet(
            "ideal-new-attend/api/attend/free/scheduleDetail",
            map,
            object : RxCallback(activity, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val freeApplyScheduleDTO = result.getData(FreeApplyScheduleDTO::class.java)
                        if (freeApplyScheduleDTO.canApply) {
                            callBack.onSuccess(freeApplyScheduleDTO)
                        } else {
                            callBack.onFail("该考勤时段已结束，无法汇报，下次请务必注意按时汇报")
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    callBack.onFail(errorMsg)
                }
            }
        )
    }
}
