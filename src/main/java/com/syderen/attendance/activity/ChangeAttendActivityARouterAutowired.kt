/*
 * Copies the "date" and "postId" intent extras into a ChangeAttendActivity; each field keeps its
 * current value when the extras are absent or the key is missing.
 */
package com.syderen.attendance.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
class `ChangeAttendActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService : SerializationService? = null

    /**
     * Fetches SerializationService first; the target must be a ChangeAttendActivity, or the cast
     * throws.
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
          target as ChangeAttendActivity
          target.dateString = if (target.intent.extras ==null) target.dateString else target.intent.extras!!.getString("date", target.dateString)
          target.postId = if (target.intent.extras ==null) target.postId else target.intent.extras!!.getString("postId", target.postId)
    }
}
