/*
 * Looks up the ARouter serialization service, then copies the intent's "id" extra into the
 * activity's approveId. If there are no extras or no such key, approveId keeps its current value.
 */
package com.syderen.attendance.activity.freedom

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApproveFreedomActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ApproveFreedomActivity
    substitute.approveId = substitute.intent.extras?.getString("id", substitute.approveId) ?: substitute.approveId
  }
}
