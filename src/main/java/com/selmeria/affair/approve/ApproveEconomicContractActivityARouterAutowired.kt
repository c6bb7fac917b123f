/*
 * Copies the "stepId" string extra from the activity's intent into
 * ApproveEconomicContractActivity.stepId when inject runs. If the intent has no extras or lacks
 * that key, the field keeps its current value.
 */
package com.selmeria.affair.approve

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApproveEconomicContractActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    public override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ApproveEconomicContractActivity
        substitute.stepId = if (substitute.getIntent().getExtras() == null) substitute.stepId else substitute.getIntent().getExtras()!!.getString("stepId", substitute.stepId)
    }
}
