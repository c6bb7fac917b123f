/*
 * Copies the "stepId" intent extra into ApproveNoneOperatingIncomeActivity.stepId when ARouter
 * calls inject.
 */
package com.selmeria.affair.approve

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by the "$$ARouter$$Autowired" class name suffix
class `ApproveNoneOperatingIncomeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =  ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: ApproveNoneOperatingIncomeActivity = target as ApproveNoneOperatingIncomeActivity
        // With no extras, or no "stepId" key, the field keeps its current value, so the empty
        // default survives. The target must be that activity, or the cast throws.
        substitute.stepId= if (null == substitute.intent.extras) substitute.stepId else substitute.intent.extras!!.getString("stepId", substitute.stepId)
    }
}
