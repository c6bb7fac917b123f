/*
 * Copies the "subUserId" and "name" intent extras into EvaluateActivity's userId and name fields.
 */
package com.selmeria.entry.evaluate

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the intent extras of [EvaluateActivity]; ARouter finds this class by its name. */
open class `EvaluateActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: EvaluateActivity = target as EvaluateActivity
    // If the key is missing, the current field value is the default, and the Elvis covers a null
    // extras bundle, so the field keeps its value either way.
    substitute.userId = substitute.intent.extras?.getString("subUserId", substitute.userId) ?:
        substitute.userId
    substitute.name = substitute.intent.extras?.getString("name", substitute.name) ?: substitute.name
  }
}
