/*
 * Copies the "stepId" extra of a WorkGroupApproveActivity's launch intent into its stepId field,
 * and keeps the current value when there are no extras or the key is absent.
 */
package com.selmeria.affair.org

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WorkGroupApproveActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other object type.
        val substitute = `object` as WorkGroupApproveActivity
        substitute.stepId = substitute.intent.extras?.getString("stepId", substitute.stepId) ?: substitute.stepId
    }
}
