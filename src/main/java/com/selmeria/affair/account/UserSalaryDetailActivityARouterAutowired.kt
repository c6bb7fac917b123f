/*
 * Fills UserSalaryDetailActivity's id from the int extra "id" of its intent when ARouter calls
 * inject on it.
 */
package com.selmeria.affair.account

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `UserSalaryDetailActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: UserSalaryDetailActivity = target as UserSalaryDetailActivity
        // The field's current value is the fallback, so a missing extra keeps -1. The cast above
        // throws if inject receives any other object.
        substitute.id = substitute.intent.getIntExtra("id", substitute.id)
    }
}
