/*
 * Copies launch extras into EvaluateHistoryActivity: "data" becomes deptUserResult, "deptId"
 * becomes dept, and "type" and "date" are read as well. For type and date the field's current
 * value serves as the default, so a missing extra leaves it unchanged.
 */
package com.selmeria.entry.evaluate

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.entry.entity.Dept
import com.selmeria.entry.entity.DeptUserResult

// ARouter finds this injector by the name "<activity class>$$ARouter$$Autowired".
class `EvaluateHistoryActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(_target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val routerTarget = _target as EvaluateHistoryActivity
    routerTarget.deptUserResult = routerTarget.intent.getSerializableExtra("data") as DeptUserResult?
    routerTarget.dept = routerTarget.intent.getSerializableExtra("deptId") as Dept?
    routerTarget.type = routerTarget.intent.getIntExtra("type", routerTarget.type)
    // The intent can carry no extras bundle at all, and in that case dateString keeps its initial
    // value.
    val extras = routerTarget.intent.extras
    routerTarget.dateString = if (extras == null) routerTarget.dateString
    else extras.getString("date", routerTarget.dateString)
  }
}
