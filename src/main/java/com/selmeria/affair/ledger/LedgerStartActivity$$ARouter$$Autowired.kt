/*
 * Copies the "stepId" route argument from a LedgerStartActivity's intent extras into its stepId
 * field when inject is called. The target is cast straight to LedgerStartActivity, so any other
 * object throws ClassCastException.
 */
package com.selmeria.affair.ledger

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LedgerStartActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LedgerStartActivity
        // With no extras, or no "stepId" key, the current stepId is kept, because getString
        // returns its default argument for a missing key.
        substitute.stepId = if (substitute.intent.extras == null) substitute.stepId else substitute.intent.extras!!.getString("stepId", substitute.stepId)
    }
}
