/*
 * Copies the userId, postId, orgId and departmentId string extras from the activity's intent onto
 * its fields. Bundle.getString is called with the field itself as the default. A field stays
 * unchanged when the intent has no extras or lacks that key, so an absent value stays null.
 */
package com.selmeria.affair.fund

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `FundWithDrawCheckListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than FundWithDrawCheckListActivity fails here with ClassCastException.
        val substitute = target as FundWithDrawCheckListActivity
        substitute.userId = if (null == substitute.intent.extras)
            substitute.userId else substitute.intent.extras!!.getString("userId", substitute.userId)
        substitute.postId = if (null == substitute.intent.extras)
            substitute.postId else substitute.intent.extras!!.getString("postId", substitute.postId)
        substitute.orgId = if (null == substitute.intent.extras)
            substitute.orgId else substitute.intent.extras!!.getString("orgId", substitute.orgId)
        substitute.departmentId = if (null == substitute.intent.extras)
            substitute.departmentId else substitute.intent.extras!!.getString("departmentId", substitute.departmentId)
    }
}
