/*
 * Copies the launch intent's extras into the fields of a RoomTypeGroupActivity.
 */
package com.selmeria.affair.inspecthousehold

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the intent extras into RoomTypeGroupActivity; ARouter finds this class by name.
 */
public class `RoomTypeGroupActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws for any target of another type.
    val substitute = target as RoomTypeGroupActivity
    // "data" fills roomGroup. A missing "type" keeps the current value, which defaults to 0, and a
    // missing "post" leaves posList null.
    substitute.roomGroup = substitute.intent.getParcelableExtra("data")
    substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    substitute.posList = substitute.intent.getSerializableExtra("post") as ArrayList<Int>?
  }
}
