/*
 * Copies the "stepId" string extra into FinancialPaymentActivity on injection; when the intent,
 * its extras or that key are missing, the field keeps its current value.
 */
package com.selmeria.affair.fund

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FinancialPaymentActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: FinancialPaymentActivity? = target as FinancialPaymentActivity
    substitute?.stepId = substitute?.intent?.extras?.getString("stepId", substitute?.stepId) ?:
        substitute?.stepId
  }
}
