/*
 * Fills ApproveHisActivity.formDetail from the Parcelable intent extra named data when ARouter
 * calls inject. It also fetches ARouter's SerializationService into a field.
 */
package com.selmeria.affair.signet

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by its class name
class `ApproveHisActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ApproveHisActivity
        // getParcelableExtra returns null when the extra is absent, which leaves formDetail null.
        substitute.formDetail = substitute.intent.getParcelableExtra("data")
    }
}
