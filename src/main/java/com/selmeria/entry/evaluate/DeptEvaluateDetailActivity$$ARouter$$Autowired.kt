/*
 * Copies the launch intent's "id" extra into a DeptEvaluateDetailActivity's id field whenever the
 * router injects into that activity.
 */
package com.selmeria.entry.evaluate

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DeptEvaluateDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // An unchecked cast: passing any other target type throws ClassCastException.
        val substitute = target as DeptEvaluateDetailActivity
        // Takes the "id" extra when present, otherwise keeps the current value
        substitute.id = substitute.intent.extras?.getString("id", substitute.id) ?: substitute.id
    }
}
