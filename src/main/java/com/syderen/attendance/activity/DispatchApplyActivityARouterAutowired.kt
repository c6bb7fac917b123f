/*
 * Copies the "deptId" and "subUserId" intent extras into the activity's departmentId and subUserId
 * fields. Each field keeps its current value when there are no extras or its key is absent.
 */
package com.syderen.attendance.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `DispatchApplyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // Called from onCreate with the activity itself. Any other object type would make this
        // cast throw.
        val substitute = `object` as DispatchApplyActivity
        substitute.departmentId =
            if (`object`.intent.extras == null) substitute.departmentId else `object`.intent.extras!!
                .getString("deptId", substitute.departmentId)
        substitute.subUserId =
            if (`object`.intent.extras == null) substitute.subUserId else `object`.intent.extras!!
                .getString("subUserId", substitute.subUserId)
    }
}
