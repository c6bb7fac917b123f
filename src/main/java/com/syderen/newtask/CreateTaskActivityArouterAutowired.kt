/*
 * Fills a CreateTaskActivity's fields from the extras of the intent that started it. Every field
 * except parentTask keeps its current value when its key is missing, so the activity's own
 * defaults survive.
 */
package com.syderen.newtask

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syderen.newtask.bean.ParentDeposeBean

class `CreateTaskActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if target is null or is not a CreateTaskActivity.
    val substitute = target as CreateTaskActivity
    substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    substitute.showRight = substitute.intent.getBooleanExtra("showRight", substitute.showRight)
    // The string fields stay unchanged when the intent carries no extras bundle at all.
    substitute.subUserId = if (substitute.intent.extras == null) substitute.subUserId
        else substitute.intent.extras!!.getString("subUserId", substitute.subUserId)
    substitute.draftId = if (substitute.intent.extras == null) substitute.draftId
        else substitute.intent.extras!!.getString("DRAFT_ID", substitute.draftId)
    substitute.templateId = if (substitute.intent.extras == null) substitute.templateId
        else substitute.intent.extras!!.getString("TEMPLATE_ID", substitute.templateId)
    // This has no fallback, so a missing "data" extra sets parentTask to null.
    substitute.parentTask = substitute.intent.getParcelableExtra<ParentDeposeBean>("data")
  }
}
