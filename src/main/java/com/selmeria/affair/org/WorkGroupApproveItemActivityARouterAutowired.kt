/*
 * Copies the launch extras into a WorkGroupApproveItemActivity: "applyId" becomes planId and
 * "title" becomes tips. Each field keeps its current value when there are no extras or the key is
 * absent.
 */
package com.selmeria.affair.org

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WorkGroupApproveItemActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other object type.
        val substitute = `object` as WorkGroupApproveItemActivity
        substitute.planId = substitute.intent.extras?.getString("applyId", substitute.planId) ?: substitute.planId
        substitute.tips = substitute.intent.extras?.getString("title", substitute.tips) ?: substitute.tips
    }

}
