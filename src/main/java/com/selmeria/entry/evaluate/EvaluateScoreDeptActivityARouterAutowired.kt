/*
 * Injects the route extras into EvaluateScoreDeptActivity: it copies the "type" int extra into
 * `type`, keeping the field's current value when the extra is absent.
 */
package com.selmeria.entry.evaluate

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `EvaluateScoreDeptActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if the injector is given any other target type.
        val substitute = target as EvaluateScoreDeptActivity
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type)
    }
}
