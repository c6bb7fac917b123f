/*
 * Copies the orgId string extra from the activity's intent onto its field. With no extras or no
 * orgId key, the field keeps its empty default.
 */
package com.selmeria.affair.fund

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `FundWithDrawHistoryActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Casting throws ClassCastException for any other target type.
        val substitute = target as FundWithDrawHistoryActivity
        substitute.orgId = if (null == substitute.intent.extras)
            substitute.orgId else substitute.intent.extras!!.getString("orgId", substitute.orgId)
    }
}
