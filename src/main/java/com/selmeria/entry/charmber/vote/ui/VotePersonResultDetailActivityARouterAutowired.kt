/*
 * Copies the "id" string extra of a VotePersonResultDetailActivity into its voteId. It keeps the
 * current value when there are no extras or the key is absent, and any other target type makes the
 * cast throw ClassCastException.
 */
package com.selmeria.entry.charmber.vote.ui

import android.annotation.SuppressLint
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VotePersonResultDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  @SuppressLint("WrongConstant")
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as VotePersonResultDetailActivity

    // Field autowired
    substitute.voteId = substitute.intent.extras?.getString("id") ?: substitute.voteId
  }
}
