/*
 * When inject is called with an ApproveScheduleActivity, it first fetches the router's
 * SerializationService, then sets approveId from the intent extras' "approveId" string, keeping
 * the current value when extras are absent.
 */
package com.syderen.attendance.activity.approve

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApproveScheduleActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ApproveScheduleActivity
        substitute.approveId = substitute.intent.extras?.getString("approveId", substitute.approveId) ?: substitute.approveId
    }
}
