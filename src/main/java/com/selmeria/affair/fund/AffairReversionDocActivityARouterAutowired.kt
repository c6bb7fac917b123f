/*
 * Sets AffairReversionDocActivity.stepId from its intent extras when inject is called. The current
 * value is kept if there are no extras or no "stepId" entry among them.
 */
package com.selmeria.affair.fund

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AffairReversionDocActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as AffairReversionDocActivity
        substitute.stepId =
            if (null == substitute.intent.extras) substitute.stepId else substitute.intent.extras!!
                .getString("stepId", substitute.stepId)
    }
}
