/*
 * Copies the "approveId" string extra from the target activity's intent into its approveId field
 * when ARouter calls inject.
 */
package com.syderen.attendance.activity.approve

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApproveScheduleOverTimeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`target`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: ApproveScheduleOverTimeActivity = `target` as ApproveScheduleOverTimeActivity
        val bundle: Bundle? = substitute.getIntent().getExtras()
        // When there are no extras or no such key, the field keeps its current value.
        substitute.approveId = bundle?.getString("approveId", substitute.approveId) ?: substitute.approveId
    }
}
