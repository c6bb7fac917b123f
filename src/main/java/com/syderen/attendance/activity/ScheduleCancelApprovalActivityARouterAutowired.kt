/*
 * Fills the activity's approveId from the "bizId" extra and its type from the "type" extra. When
 * an extra is missing, the field keeps the value it already holds.
 */
package com.syderen.attendance.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ScheduleCancelApprovalActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ScheduleCancelApprovalActivity
        substitute.approveId = substitute.intent.extras?.getString("bizId") ?: substitute.approveId
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    }
}
