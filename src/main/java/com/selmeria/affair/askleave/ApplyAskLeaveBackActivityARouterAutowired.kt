/*
 * Injects ApplyAskLeaveBackActivity.stepId for ARouter. inject first looks up the
 * SerializationService, then reads the "stepId" intent extra, keeping the current value when the
 * extras or the key are missing.
 */
package com.selmeria.affair.askleave

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApplyAskLeaveBackActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = `object` as ApplyAskLeaveBackActivity
        substitute.stepId = substitute.intent.extras?.getString(
            "stepId",
            substitute.stepId
        ) ?: substitute.stepId
    }
}
