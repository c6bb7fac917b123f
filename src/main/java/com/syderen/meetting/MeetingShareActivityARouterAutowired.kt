/*
 * Sets MeetingShareActivity.item from the intent's "data" parcelable extra when ARouter injects
 * the activity.
 */
package com.syderen.meetting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `MeetingShareActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        var substitute: MeetingShareActivity = target as MeetingShareActivity

        // Item stays null when the extra is absent, and shareSubmit then does nothing.
        substitute.item = substitute.getIntent().getParcelableExtra("data")
    }
}
