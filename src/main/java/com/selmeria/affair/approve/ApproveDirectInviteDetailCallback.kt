/*
 * Renders the invite detail: a greeting built from userName, orgName and postName goes into
 * tv_top, and the requirements go into tv_desc.
 */
package com.selmeria.affair.approve

import android.widget.TextView
import com.selmeria.affair.R
import com.selmeria.affair.entity.DirectInviteDetail
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class ApproveDirectInviteDetailCallback(private val activity: ApproveDirectInviteDetailActivity) : RxCallback(activity,false){

    override fun onSuccess(result: RxResult) {
        var data :DirectInviteDetail = result.getData(DirectInviteDetail::class.java)

        val tvTop :TextView = activity.findViewById(R.id.tv_top)
        tvTop.text = data.userName + "先生/女士:\n"+ "这里是"+data.orgName+"公司人力资源部，我们通过网络渠道获取到您的简历并进行了审核，认为您的工作经历与我司目前所招聘的"+ data.postName+"岗位较为匹配，向您发出邀约。"
        val builder = StringBuilder()

        builder.append("以下是岗位要求，请查阅后回复我们。").append("\n")
        // Each requirement adds one requireKey:requireValue line after the header; two entries
        // give three lines, an empty list gives only the header, and the text always ends with a
        // newline.
        data.requireVOList.forEach {
            builder.append(it.requireKey).append(":")
            builder.append(it.requireValue).append("\n")
        }

        val tvDesc :TextView = activity.findViewById(R.id.tv_desc)
        tvDesc.text = builder.toString()
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        activity.showToast(errorMsg)
    }

}
