/*
 * Copies the applyId extra from the launching intent into an OverTimeDetailActivity, keeping the
 * field's current value when there are no extras or no such key.
 */
package com.syderen.attendance.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills applyId from the intent extras; ARouter finds this class by its name.
class `OverTimeDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if inject is given any other kind of target.
    val substitute = target as OverTimeDetailActivity
    val extras = substitute.intent.extras
    substitute.applyId = extras?.getString("applyId", substitute.applyId)?:substitute.applyId
  }
}
