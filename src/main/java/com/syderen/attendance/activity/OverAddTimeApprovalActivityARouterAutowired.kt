/*
 * Copies the approveId intent extra into OverAddTimeApprovalActivity's approveId field on
 * injection; when the intent has no extras or no such key, the field keeps its current value.
 */
package com.syderen.attendance.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OverAddTimeApprovalActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(obj: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = obj as OverAddTimeApprovalActivity
        substitute.approveId = if (substitute.intent.extras == null) substitute.approveId else substitute.intent.extras!!.getString("approveId", substitute.approveId)
    }
}
