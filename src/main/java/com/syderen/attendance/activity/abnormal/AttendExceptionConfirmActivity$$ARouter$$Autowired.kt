/*
 * Fills the confirmation activity's applyId from the intent that launched it. The field keeps its
 * current value when the intent has no extras or no "applyId" key.
 */
package com.syderen.attendance.activity.abnormal

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AttendExceptionConfirmActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is any other type.
        var substitute: AttendExceptionConfirmActivity = target as AttendExceptionConfirmActivity

        substitute.applyId = substitute.intent.extras?.getString("applyId", substitute.applyId) ?: substitute.applyId
    }

}
