/*
 * Injects the route extra into VoteDetailStatisticsActivity: it casts the target, reads the intent
 * extras and copies the "id" string into voteId.
 */
package com.selmeria.entry.charmber.vote.ui

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name to inject the route extras
class `VoteDetailStatisticsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val viewActivity: VoteDetailStatisticsActivity = `object` as VoteDetailStatisticsActivity
        val extras: Bundle? = viewActivity.intent.extras
        if (extras != null) {
            // Passing the current voteId as the default leaves it unchanged when the bundle has no
            // "id" key.
            viewActivity.voteId = extras.getString("id", viewActivity.voteId)
        }
    }
}
