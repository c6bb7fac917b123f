/*
 * Copies the "ifUrging" boolean extra into the TaskDetailInformationActivity passed as target,
 * keeping its current value when the extra is absent; ARouter's inject call in that activity's
 * onCreate runs it.
 */
package com.syderen.newtask.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TaskDetailInformationActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as TaskDetailInformationActivity
        substitute.ifUrging = substitute.intent.getBooleanExtra("ifUrging", substitute.ifUrging)
    }
}
