/*
 * Fills PostSetInfoActivity's route field from its launch intent when ARouter injects that
 * activity.
 */
package com.selmeria.affair.org

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the "applyId" extra into PostSetInfoActivity.recordId; ARouter finds this class by its name.
class `PostSetInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as PostSetInfoActivity
        // With no extras bundle, recordId keeps its current value. With a bundle that lacks
        // "applyId", getString returns that same value as its default, so a missing key does not
        // reset recordId to null.
        substitute.recordId = if (null == substitute.intent.extras) substitute.recordId else substitute.intent.extras!!
            .getString("applyId", substitute.recordId)
    }
}
