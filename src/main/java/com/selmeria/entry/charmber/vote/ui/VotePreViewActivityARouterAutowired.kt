/*
 * Copies the "type" int extra of a VotePreViewActivity into voteType. The current value is passed
 * as the default, so it is kept when the extra is absent, and other target types make the cast
 * throw.
 */
package com.selmeria.entry.charmber.vote.ui

import android.annotation.SuppressLint
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VotePreViewActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  @SuppressLint("WrongConstant")
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as VotePreViewActivity

    // Field autowired
    substitute.voteType = substitute.intent.getIntExtra("type", substitute.voteType)
  }
}
