/*
 * Copies launch-intent extras into a DeptEvaluateChartActivity's fields through ARouter's
 * injection hook, and each field keeps its current value when its extra is absent.
 */
package com.selmeria.entry.evaluate

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DeptEvaluateChartActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = `object` as DeptEvaluateChartActivity
    // The bundle is checked for null before the string is read, so an intent without extras leaves
    // departmentId unchanged.
    substitute.departmentId = if (substitute.intent.getExtras() == null) substitute.departmentId else substitute.intent.getExtras()!!.getString("departmentId", substitute.departmentId)
    substitute.appraisalCycle = substitute.intent.getIntExtra("APPRAISAL_CYCLE", substitute.appraisalCycle);
  }
}
