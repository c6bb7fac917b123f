/*
 * Copies the applyId extra from the launching intent into ApproveAttendChangeActivity.
 */
package com.selmeria.affair.approve

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `ApproveAttendChangeActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null
	
	override fun inject(target: Any) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		val activity = target as ApproveAttendChangeActivity
		// If the extras bundle or the key is missing, applyId keeps its current value, because
		// both getString's default and the elvis fall back to it.
		activity.applyId = activity.intent.extras?.getString("applyId", activity.applyId) ?: activity.applyId
	}
}
