/*
 * Fills CreateMemoActivity from its launch extras. inject asks ARouter for the
 * SerializationService and then copies the "id" string extra into memoGroupId.
 */
package com.selmeria.entry.fragment.schedulenew

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CreateMemoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CreateMemoActivity
        // With no extras the field keeps its value. With extras but no "id" key, getString falls
        // back to the current memoGroupId, so the field is again left unchanged.
        substitute.memoGroupId =
            if (substitute.intent.extras == null) substitute.memoGroupId else substitute.intent.extras!!.getString(
                "id",
                substitute.memoGroupId
            )
    }
}
