package com.selmeria.entry.charmber.interest.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.entry.entity.GuessYouLikeItemVO

/**
 * Fills InterestJoinActivity's routed field: the suggested group handed over as the "data"
 * parcelable extra (InterestLikeAdapter). Without the extra the field keeps its value.
 */
class `InterestJoinActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as InterestJoinActivity
        substitute.data = substitute.intent.getParcelableExtra<GuessYouLikeItemVO>("data") ?: substitute.data
    }
}
