/*
 * Copies intent extras onto a MessageControlActivity: it fetches ARouter's SerializationService,
 * then reads the "roomId" and "userId" strings, keeping each field's current value when its extra
 * is absent.
 */
package com.sk.weichat.ui.message.multi

import android.util.Log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MessageControlActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t = target as MessageControlActivity?
        t!!.mRoomId = t.intent.extras?.getString("roomId") ?: t!!.mRoomId
        t!!.userId = t.intent.extras?.getString("userId") ?: t!!.userId
        // userId is declared required, but a null result is only logged and injection carries on.
        if (null == t!!.userId) {
            Log.e("ARouter::" , "The field 'userId' is null, in class '" + MessageControlActivity::class.java.name + "!")
        }
    }

}
