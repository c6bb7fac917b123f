/*
 * Copies the stepId extra from the launching intent into DepartmentPostSetApproveActivity when
 * ARouter injects it.
 */
package com.selmeria.affair.org

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `DepartmentPostSetApproveActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = `object` as DepartmentPostSetApproveActivity
    // With no extras, or no stepId key, the field keeps its current value, which is null by
    // default.
    substitute.stepId = if (substitute.getIntent().getExtras() == null) substitute.stepId else substitute.getIntent().getExtras()!!.getString("stepId", substitute.stepId)
  }
}
