package com.selmeria.affair.org

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the activity's stepId and postId from the intent extras; ARouter finds this class by its name.
 */
class `PersonalPostSetSureActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as PersonalPostSetSureActivity
        // If there are no extras or the key is absent, the field keeps its current value, so an
        // unset id stays null.
        target.stepId = if (target.intent.extras == null) target.stepId else target.intent.extras!!.getString("stepId", target.stepId)
        target.postId = if (target.intent.extras == null) target.postId else target.intent.extras!!.getString("postId", target.postId)
    }
}
