package com.selmeria.entry.charmber.interest.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills InterestGroupApproveActivity's routed field: the group id from the "id" extra. Without
 * extras or the key, groupId keeps its value.
 */
class `InterestGroupApproveActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as InterestGroupApproveActivity
        substitute.groupId = if (null == substitute.intent.extras) substitute.groupId else substitute.intent.extras!!.getString("id", substitute.groupId)
    }
}
