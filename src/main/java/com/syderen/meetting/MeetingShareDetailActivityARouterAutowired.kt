/*
 * Fills MeetingShareDetailActivity's fields from its launching intent: type from the int extra
 * "type" and approveId from the string extra "id". Each field keeps its current value when its
 * extra is absent.
 */
package com.syderen.meetting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `MeetingShareDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as MeetingShareDetailActivity
    substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    substitute.approveId = substitute.intent.extras?.getString("id", substitute.approveId) ?: substitute.approveId
  }
}
