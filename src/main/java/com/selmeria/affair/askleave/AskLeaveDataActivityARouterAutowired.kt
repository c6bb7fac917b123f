/*
 * Copies the routed intent extras into AskLeaveDataActivity's @JvmField fields when ARouter calls
 * inject. Each field keeps its current value when its extra is absent. This lets initData read
 * type, stepType and the ids.
 */
package com.selmeria.affair.askleave

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this class by name: "<activity class>$$ARouter$$Autowired"
class `AskLeaveDataActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as AskLeaveDataActivity
        // Bundle.getString with a default returns that non-null default for a missing or null key,
        // so the !! cannot throw here.
        target.postId = if (target.intent.getExtras() == null)target.postId else (target.intent.getExtras()?.getString("postId", target.postId))!!
        target.userId = if (target.intent.getExtras() == null)target.userId else (target.intent.getExtras()?.getString("userId", target.userId))!!
        target.orgId = if (target.intent.getExtras() == null)target.orgId else (target.intent.getExtras()?.getString("orgId", target.orgId))!!
        target.deptId = if (target.intent.getExtras() == null)target.deptId else (target.intent.getExtras()?.getString("deptId", target.deptId))!!
        // The primitive getters fall back to the field's current value, so no null check on extras
        // is needed.
        target.date = target.intent.getLongExtra("date", target.date)
        target.type = target.intent.getIntExtra("type", target.type)
        target.stepType = target.intent.getIntExtra("stepType", target.stepType)
    }
}
