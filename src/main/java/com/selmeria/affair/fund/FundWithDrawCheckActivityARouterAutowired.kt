package com.selmeria.affair.fund

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name to inject the extras into the activity.
class `FundWithDrawCheckActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  /**
   * Only the "stepId" string extra is injected; the serialization service is fetched but not used
   * here.
   */
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as FundWithDrawCheckActivity
    // A missing extra leaves the current stepId unchanged.
    substitute.stepId = substitute.intent.extras?.getString("stepId", substitute.stepId) ?: substitute.stepId
  }
}
