package com.syderen.meetting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the "data" string extra (the meeting's id, MeettingConnectingActivity's 会议详情) into
 * meetId, which initData sends as conference/detail's id.
 */
class `MeetInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MeetInfoActivity
        // With no extras, or no such key, the field keeps its current value.
        substitute.meetId = if (substitute.intent.extras == null) substitute.meetId else substitute.intent.extras!!.getString("data", substitute.meetId)
    }
}
