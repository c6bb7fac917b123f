/*
 * Copies the bizType and bizId intent extras into an ApproveDirectInviteDetailActivity; ARouter
 * calls inject with that activity as target.
 */
package com.selmeria.affair.approve

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
class `ApproveDirectInviteDetailActivity$$ARouter$$Autowired` : ISyringe {


    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java
        )
        // Any other target type makes this cast throw ClassCastException.
        val substitute = target as ApproveDirectInviteDetailActivity

        // Without an extras bundle each field keeps its value; otherwise getString falls back to
        // that value when the key is missing, so the initial empty string stays.
        substitute.bizType = (if ((substitute.intent.extras
                == null)
        )
            substitute.bizType
        else
            substitute.intent.extras!!.getString(
                    "bizType",
                    substitute.bizType
            ))!!
        substitute.bizId = (if ((substitute.intent.extras
                == null)
        )
            substitute.bizId
        else
            substitute.intent.extras!!.getString(
                    "bizId",
                    substitute.bizId
            ))!!

    }
}
