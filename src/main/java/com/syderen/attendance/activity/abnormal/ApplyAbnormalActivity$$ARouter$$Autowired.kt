/*
 * Copies the "type", "date" and "applyId" intent extras into the ApplyAbnormalActivity passed to
 * inject, keeping a field's current value when that extra, or the whole extras bundle, is absent.
 */
package com.syderen.attendance.activity.abnormal

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApplyAbnormalActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as ApplyAbnormalActivity
        // getIntExtra falls back to the field's own value, so type stays 0 when no "type" extra is
        // sent.
        target.type = target.intent.getIntExtra("type", target.type)
        target.date = (if (null == target.intent.extras) target.date else target.intent.extras!!.getString("date", target.date))
        target.applyId = (if (null == target.intent.extras) target.applyId else target.intent.extras!!.getString("applyId", target.applyId))!!
    }
}
