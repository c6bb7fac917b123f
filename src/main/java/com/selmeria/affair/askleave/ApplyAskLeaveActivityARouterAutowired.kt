package com.selmeria.affair.askleave

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `ApplyAskLeaveActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Reads "stepId" from the launching intent; without it the screen starts a new leave request.
     */
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = `object` as ApplyAskLeaveActivity
        substitute.stepId = substitute.intent.extras?.getString(
            "stepId",
            substitute.stepId
        ) ?: substitute.stepId
    }
}
