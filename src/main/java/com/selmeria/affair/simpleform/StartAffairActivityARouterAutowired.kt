/*
 * Copies the "stepId" and "type" intent extras into StartAffairActivity's fields. A missing extra
 * keeps the field's current value, and a missing extras bundle or a null string keeps the current
 * stepId.
 */
package com.selmeria.affair.simpleform

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `StartAffairActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as StartAffairActivity
    // A missing extras bundle or a null string falls back to the current value, so stepId is never
    // set to null.
    substitute.stepId = substitute.intent.extras?.getString("stepId", substitute.stepId)?:substitute.stepId
    substitute.type = substitute.intent.getIntExtra("type", substitute.type)
  }

}
