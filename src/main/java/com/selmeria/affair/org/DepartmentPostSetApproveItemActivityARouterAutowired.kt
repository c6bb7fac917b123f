/*
 * Copies the launch extras into DepartmentPostSetApproveItemActivity: the "applyId" string goes
 * into planId and the "status" int goes into status. Each field keeps its current value when its
 * extra or the whole extras bundle is missing. A SerializationService is fetched through ARouter
 * first, but it is not used here.
 */
package com.selmeria.affair.org

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the name "<target class>$$ARouter$$Autowired"
class `DepartmentPostSetApproveItemActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DepartmentPostSetApproveItemActivity
        val extras = substitute.intent.extras
        substitute.planId = if (extras == null) {
            substitute.planId
        } else {
            extras.getString("applyId", substitute.planId)
        }
        substitute.status = substitute.intent.getIntExtra("status", substitute.status)
    }
}
