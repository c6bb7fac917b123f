/*
 * Copies the "postId" and "orgId" intent extras into NewProjectActivity, the keys used by the list
 * screen's navigation.
 */
package com.selmeria.affair.inspecthousehold

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 为 NewProjectActivity 注入路由参数
 *
 */
class `NewProjectActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is null or not a NewProjectActivity.
        val substitute = target as NewProjectActivity
        // The default covers a missing key and the elvis covers null extras; either way the field
        // keeps its current value.
        substitute.postId = substitute.intent.extras?.getString(
            "postId", substitute.postId
        ) ?: substitute.postId
        substitute.orgId = substitute.intent.extras?.getString(
            "orgId", substitute.orgId
        ) ?: substitute.orgId
    }
}
