/*
 * Fills fields of a ChangeTaskActivity from its launch Intent, keeping each field's current value
 * when the matching extra is missing.
 */
package com.syderen.newtask.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the "type" and "id" extras into ChangeTaskActivity; ARouter finds this class by name.
@Suppress("WARNINGS")
class `ChangeTaskActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed any other kind of object.
        val substitute = target as ChangeTaskActivity
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
        // The null-safe read of the extras Bundle means an Intent with no extras, or no "id"
        // string, leaves taskId unchanged.
        substitute.taskId = substitute.intent.extras?.getString("id") ?: substitute.taskId
    }
}
