/*
 * Fills InterestGroupCreateActivity's type and approveId from the launching Intent when ARouter
 * calls inject, with each field's current value as the default when the extra is absent.
 */
package com.selmeria.entry.charmber.interest.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `InterestGroupCreateActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is null or any other type.
        val substitute = target as InterestGroupCreateActivity

        substitute.type =
            substitute.intent.getIntExtra(
                "type",
                substitute.type,
            )
        // getString is read from the extras Bundle, so a null Bundle is checked first and
        // approveId keeps its initial value.
        substitute.approveId =
            if (null == substitute.intent.extras) {
                substitute.approveId
            } else {
                substitute.intent.extras!!.getString(
                    "approveId",
                    substitute.approveId,
                )
            }
    }
}
