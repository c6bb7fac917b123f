/*
 * Copies the contractId and entryApproveId intent extras into an ApproveContractActivity; ARouter
 * calls inject with the activity as target.
 */
package com.selmeria.affair.approve

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
class `ApproveContractActivity$$ARouter$$Autowired` : ISyringe {


    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java
        )
        // Any other target type makes this cast throw ClassCastException.
        val substitute = target as ApproveContractActivity

        // Without an extras bundle the field keeps its value; otherwise getString falls back to
        // the field's current value when the key is missing, so the initial empty string survives.
        substitute.contractId = (if ((substitute.intent.extras
                == null)
        )
            substitute.contractId
        else
            substitute.intent.extras!!.getString(
                    "contractId",
                    substitute.contractId
            ))!!
        substitute.entryApproveId = (if ((substitute.intent.extras
                == null)
        )
            substitute.entryApproveId
        else
            substitute.intent.extras!!.getString(
                    "entryApproveId",
                    substitute.entryApproveId
            ))!!

    }
}
