/*
 * Copies launch extras into a CreateVoteActivity when ARouter injects it. The int extra "type" and
 * the string extra "approveId" overwrite those fields, and a missing extra leaves the field's
 * current value as the default.
 */
package com.selmeria.entry.charmber.vote.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CreateVoteActivity$$ARouter$$Autowired` : ISyringe {
  private lateinit var serializationService: SerializationService

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CreateVoteActivity
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type)
    substitute.approveId = if (substitute.getIntent().getExtras() == null) substitute.approveId else substitute.getIntent().getExtras()!!.getString("approveId", substitute.approveId)
    
  }
}
