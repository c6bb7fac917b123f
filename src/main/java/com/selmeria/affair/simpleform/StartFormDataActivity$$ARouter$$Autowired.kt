/*
 * Copies the "type" and "orgId" extras from the launching intent into a StartFormDataActivity's
 * fields. A field keeps its current value when its extra, or for orgId the whole extras bundle, is
 * missing.
 */
package com.selmeria.affair.simpleform

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `StartFormDataActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as StartFormDataActivity
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
        val bundle = substitute.intent.extras

        // getString with a default still needs a bundle to call it on, so a null extras bundle
        // leaves orgId at its initial value.
        substitute.orgId =
            if (bundle == null) substitute.orgId else bundle.getString("orgId",substitute.orgId)

    }
}
