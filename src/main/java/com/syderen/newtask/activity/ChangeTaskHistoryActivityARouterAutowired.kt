/*
 * Copies the "data" intent extra into ChangeTaskHistoryActivity.list when ARouter injects that
 * activity. The extra is cast without a check to an ArrayList of ChangeTaskListDTO, so a missing
 * extra leaves list null.
 */
package com.syderen.newtask.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syderen.newtask.bean.ChangeTaskListDTO

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
class `ChangeTaskHistoryActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException here.
        val substitute = target as ChangeTaskHistoryActivity
        substitute.list =
            substitute.intent.getSerializableExtra("data") as ArrayList<ChangeTaskListDTO>?
    }
}
