/*
 * Fills the activity's data field from its launching Intent when ARouter performs autowired
 * injection. The value is the Parcelable extra stored under the key "data".
 */
package com.selmeria.affair.org

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.affair.entity.DepartmentSetApproveDetailVO

class `DepartmentSetApproveItemActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
        // The cast throws if inject receives any other type.
        val substitute = target as DepartmentSetApproveItemActivity
        substitute.data = substitute.intent.getParcelableExtra<DepartmentSetApproveDetailVO>("data")
    }
}
