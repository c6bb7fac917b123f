/*
 * Handles the topic-details reply in the deletion flow and turns it into a second request. It
 * reads the topic from the reply, wraps it with the deletion reason and approval type, and posts
 * that to the approval-start endpoint. ApproveStartCallback then shows the outcome of that
 * request.
 */
package com.selmeria.affair.topic.adapter

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.selmeria.affair.entity.TopicInfoDTO
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class DeleteTopicCallback(
    private val context: Context,
    private val approveType: Int,
    private val reasons: String
) : RxCallback(context, false) {

    override fun onSuccess(result: RxResult) {
        // A reply without topic data ends the flow silently, so no approval request is sent and
        // nothing is shown.
        val data = result.getData(TopicInfoDTO::class.java)
            ?: return
        mutableMapOf<String, Any?>().apply {
            put("approveType", approveType)
            put("launchPostId", data.launchPostId)
            put("applyReason", reasons)
            put("topicInfo", data)
            put("bizType", data.bizType ?: 0)
            put("roomId", data.roomId)
            HttpManager.doPostJson(
                "ideal-new-org/api/org/functionalAreaApprove/start",
                this, ApproveStartCallback(context)
            )
        }
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        ToastUtils.showShort(errorMsg)
    }
}
