/*
 * Fills NewContractSelectActivity.roomId from the "roomId" string extra when ARouter injects the
 * activity. The field keeps its current value when the extras or that key are missing.
 */
package com.syderen.contacts.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NewContractSelectActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as NewContractSelectActivity
        substitute.roomId = substitute.intent.extras?.getString("roomId", substitute.roomId)?:substitute.roomId
    }
}
