/*
 * Reports an organization switch to the server as a form POST. It sends the given org ids and
 * remark together with the user id and user name read from the LoginInfoBean singleton. The
 * request is made only when that login state holds both a non-empty id and a non-empty name. The
 * callback only logs the outcome, so callers get nothing back.
 */
package com.selmeria.utils

import android.content.Context
import android.util.Log
import com.selmeria.bean.LoginInfoBean
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import java.util.HashMap

object HttpLogUtil {

    val TAG = HttpLogUtil::class.java.simpleName

    /**
     * 上报切换机构日志
     * @param context 上下文
     * @param orgIds 机构id
     * @param remark 备注信息
     */
    fun saveOrgChangeLogEvent(context: Context, orgIds: String, remark: String) {
        //用户id或用户名为空时不上报
        if (LoginInfoBean.getInstance().userId.isNullOrEmpty() || LoginInfoBean.getInstance().userInfo == null || LoginInfoBean.getInstance().userInfo.userName.isNullOrEmpty()) {
            // Returning here also keeps the form below from reading userName through a null
            // userInfo.
            return
        }
        HttpManager.doPostForm("ideal-new-user/api/user/log/saveChangeOrgIds",
            HashMap<String, String>().apply {
                put("orgIds", orgIds)
                put("remark", remark)
                put("userId", LoginInfoBean.getInstance().userId)
                put("userName", LoginInfoBean.getInstance().userInfo.userName)
            },
            object : RxCallback(context, false) {
                override fun onSuccess(result: RxResult?) {
                    Log.d(TAG, "onSuccess: + ${result.toString()}")
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    Log.d(TAG, "onError: errorCode=$errorCode  errorMsg=$errorMsg")
                }

            })
    }
}
