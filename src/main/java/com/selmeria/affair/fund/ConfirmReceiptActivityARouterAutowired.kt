/*
 * Copies the "stepId" intent extra into ConfirmReceiptActivity.stepId when ARouter injects the
 * activity's fields.
 */
package com.selmeria.affair.fund

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ConfirmReceiptActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: ConfirmReceiptActivity = target as ConfirmReceiptActivity
        // If the intent has no extras, or the extras lack "stepId", the field keeps its current
        // value, because that value is also the default passed to getString.
        substitute.stepId = if (substitute.intent.extras
              == null
            ) substitute.stepId else substitute.intent.extras!!
            .getString("stepId", substitute.stepId)
    }
}
