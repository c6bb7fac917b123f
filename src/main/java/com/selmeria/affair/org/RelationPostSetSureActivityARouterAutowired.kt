/*
 * Fills RelationPostSetSureActivity's stepId and postId from its launch intent when ARouter
 * injects that activity.
 */
package com.selmeria.affair.org

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the "stepId" and "postId" extras into the activity; ARouter finds this class by its name.
class `RelationPostSetSureActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as RelationPostSetSureActivity
        // Each field keeps its current value when the intent has no extras or lacks that key,
        // because getString falls back to the existing value. Either id can still end up null when
        // nothing set it, which initView then treats as invalid data.
        substitute.stepId = if (null == substitute.intent.extras) substitute.stepId else substitute.intent.extras!!
            .getString("stepId", substitute.stepId)
        substitute.postId = if (null == substitute.intent.extras) substitute.postId else substitute.intent.extras!!
            .getString("postId", substitute.postId)
    }
}
