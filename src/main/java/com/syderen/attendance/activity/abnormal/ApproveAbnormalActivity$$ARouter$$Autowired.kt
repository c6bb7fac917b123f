/*
 * Copies the "applyId" string extra from the activity's launching intent into
 * ApproveAbnormalActivity.applyId, and keeps the current field value when the intent has no extras
 * or no such key.
 */
package com.syderen.attendance.activity.abnormal

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name: target class name + "$$ARouter$$Autowired"
class `ApproveAbnormalActivity$$ARouter$$Autowired` : ISyringe {
    
    private var serializationService: SerializationService? = null
    
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java)
        // The cast and the !! throw when the target is null, so inject expects an
        // ApproveAbnormalActivity instance.
        val substitute = target as ApproveAbnormalActivity?
        substitute!!.applyId = substitute.intent.extras?.getString("applyId",
                substitute.applyId) ?: substitute.applyId
    }
}
