/*
 * Fills FundWithDrawActivity's jumpType and stepId from its intent extras, keeping the current
 * values (0 and empty) when an extra is missing.
 */
package com.selmeria.affair.fund

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `FundWithDrawActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as FundWithDrawActivity
    substitute.jumpType = substitute.intent.getIntExtra("jumpType", substitute.jumpType)
    // getExtras may be null, in which case stepId keeps its current value.
    substitute.stepId = substitute.intent.getExtras()?.getString("stepId", substitute.stepId) ?: substitute.stepId
  }
}
