/*
 * Copies the "stepId" intent extra into LivingApplyActivity.stepId. inject casts the target to the
 * activity and keeps its existing stepId when the extras are null or lack that key.
 */
package com.selmeria.affair.living

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name
class `LivingApplyActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
	serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
	val substitute = target as LivingApplyActivity
	val extras = substitute.intent.extras
	substitute.stepId = if (extras == null) substitute.stepId else extras.getString("stepId", substitute.stepId)
  }
}
