/*
 * Fills VoteDetailActivity's voteId, userId and userName from the launching intent's extras under
 * the keys "id", "userId" and "name", keeping each field's current value when there are no extras
 * or the key is absent.
 */
package com.selmeria.entry.charmber.vote.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VoteDetailActivity$$ARouter$$Autowired`: ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is not a VoteDetailActivity.
        val substitute = target as VoteDetailActivity
        substitute.voteId = if (substitute.intent.extras == null) substitute.voteId else substitute.intent.extras!!.getString("id", substitute.voteId)
        substitute.userId = if (substitute.intent.extras == null) substitute.userId else substitute.intent.extras!!.getString("userId", substitute.userId)
        substitute.userName = if (substitute.intent.extras == null) substitute.userName else substitute.intent.extras!!.getString("name", substitute.userName)
    }
}
