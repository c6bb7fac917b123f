/*
 * Copies the "approveId" intent extra into ApproveScheduleAffairActivity.approveId for ARouter
 * injection, keeping the current value when extras or the key are absent. The target must be that
 * activity, or the cast throws.
 */
package com.syderen.attendance.activity.abnormal

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApproveScheduleAffairActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as ApproveScheduleAffairActivity

        substitute.approveId = substitute.intent.extras?.getString("approveId", substitute.approveId) ?: substitute.approveId

    }
}
