/*
 * Injects the ARouter argument: inject casts the target activity and copies its "id" string extra
 * into groupId. The current groupId is kept when there are no extras, and getString's default
 * argument keeps it when the key is missing.
 */
package com.selmeria.entry.charmber.interest.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `InterestGroupDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as InterestGroupDetailActivity
        target.groupId = if (null == target.intent.extras) target.groupId else target.intent.extras!!.getString("id", target.groupId)
    }
}
