package com.selmeria.affair.company

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.affair.entity.Org

// ARouter finds this injector by its class name
class `SettlementSheetActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Reads "type" (1 for the company sheets) and the organisations passed in "data"; both keep
     * their defaults when absent.
     */
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = `object` as SettlementSheetActivity
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
        substitute.intent.getParcelableArrayListExtra<Org>("data")?.let { substitute.orgList = it }
    }
}
