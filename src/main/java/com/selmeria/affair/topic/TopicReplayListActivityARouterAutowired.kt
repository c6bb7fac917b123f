/*
 * Copies the launching intent's int extra "type" into `TopicReplayListActivity.type` through
 * ARouter's `ISyringe.inject`. If the extra is absent, the field keeps its current value.
 */
package com.selmeria.affair.topic

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TopicReplayListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as TopicReplayListActivity
        target.type = target.intent.getIntExtra("type", target.type)
    }
}
