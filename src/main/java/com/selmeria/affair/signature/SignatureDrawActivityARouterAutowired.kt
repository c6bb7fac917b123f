/*
 * Copies the "type" int extra into SignatureDrawActivity.type. The current value, 0 by default, is
 * kept when the extra is missing, and the cast throws for any other object.
 */
package com.selmeria.affair.signature

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SignatureDrawActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = `object` as SignatureDrawActivity
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type)
    }
}
