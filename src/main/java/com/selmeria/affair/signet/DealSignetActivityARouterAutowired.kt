/*
 * Copies the "stepId" string extra from the activity's launching intent into
 * DealSignetActivity.bizParams when inject runs. It keeps the current value if there are no extras
 * or no such key.
 */
package com.selmeria.affair.signet

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DealSignetActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = `object` as DealSignetActivity
        substitute.bizParams =
            if (substitute.intent.extras == null) substitute.bizParams else substitute.intent.extras!!
                .getString("stepId", substitute.bizParams)
    }
}
