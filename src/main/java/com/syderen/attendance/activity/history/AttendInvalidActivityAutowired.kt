/*
 * Fills AttendInvalidActivity.recordId from the launching intent's "id" extra, as an ARouter
 * ISyringe injector.
 */
package com.syderen.attendance.activity.history

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AttendInvalidActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The target must be an AttendInvalidActivity; any other object makes this cast throw.
    val substitute = target as AttendInvalidActivity
    // If the intent has no extras, or no non-null "id", recordId keeps its current value.
    substitute.recordId = substitute.intent.extras?.getString("id", substitute.recordId) ?: substitute.recordId
  }
}
