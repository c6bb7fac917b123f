/*
 * Copies intent extras into ConfirmStructureActivity: stepId from the "stepId" string extra and
 * jumpType from the "type" int extra. When an extra is absent, the field keeps its current value.
 * inject casts target directly, so passing any other type throws ClassCastException.
 */
package com.selmeria.affair.org

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

@Suppress("DEPRECATION", "UNCHECKED_CAST", "NAME_SHADOWING")
class `ConfirmStructureActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ConfirmStructureActivity
    substitute.stepId = substitute.intent.extras?.getString("stepId") ?: substitute.stepId
    substitute.jumpType = substitute.intent.getIntExtra("type", substitute.jumpType)
  }
}
