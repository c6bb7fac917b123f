/*
 * Copies navigation extras into an AskLeaveRevokeDetailActivity when ARouter injection runs. The
 * string extras "postId" and "id" go into postId and affairId, and the parcelable "data" extra
 * goes into mData.
 */
package com.selmeria.affair.askleave

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.affair.entity.model.LeaveApplyListVO

class `AskLeaveRevokeDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: AskLeaveRevokeDetailActivity = `object` as AskLeaveRevokeDetailActivity
        // With no extras bundle, postId keeps its current value. Otherwise getString falls back to
        // that value when the key is absent.
        substitute.postId = if (null == substitute.intent.getExtras()) substitute.postId else substitute.intent.getExtras()!!.getString("postId", substitute.postId)
        substitute.affairId = if (null == substitute.intent.getExtras()) substitute.affairId else substitute.intent.getExtras()!!.getString("id", substitute.affairId)
        substitute.mData = substitute.intent.getParcelableExtra<LeaveApplyListVO>("data")
    }
}
