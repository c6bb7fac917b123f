/*
 * Fills BanRoomMemberActivity's mRoomId and userId from the extras of the intent that launched it,
 * for the fields marked @Autowired. Each field keeps its existing value when that extra is
 * missing.
 */
package com.sk.weichat.ui.message

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BanRoomMemberActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BanRoomMemberActivity
        // With no extras bundle the field is left as it is; getString with a default also keeps
        // the current value when the "roomId" key is absent.
        substitute.mRoomId = if (substitute.intent.extras == null) substitute.mRoomId else substitute.intent.extras!!.getString("roomId", substitute.mRoomId)
        // Only logs a null value; it does not replace it.
        if (null == substitute.mRoomId) {
            Log.e("ARouter::", "The field 'mRoomId' is null, in class '" + BanRoomMemberActivity::class.java.name + "!")
        }
        substitute.userId = if (substitute.intent.extras == null) substitute.userId else substitute.intent.extras!!.getString("userId", substitute.userId)
        if (null == substitute.userId) {
            Log.e("ARouter::", "The field 'userId' is null, in class '" + BanRoomMemberActivity::class.java.name + "!")
        }
    }
}
