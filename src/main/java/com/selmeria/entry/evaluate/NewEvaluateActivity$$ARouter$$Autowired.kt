package com.selmeria.entry.evaluate

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills NewEvaluateActivity's @Autowired fields from its route extras ("type", "subUserId",
 * "name", "id"); ARouter finds it by the name "<activity class>$$ARouter$$Autowired". A missing
 * extra keeps the field's value.
 */
class `NewEvaluateActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val activity = target as NewEvaluateActivity
        val extras = activity.intent.extras ?: return
        activity.type = extras.getInt("type", activity.type)
        activity.userId = extras.getString("subUserId", activity.userId)
        activity.name = extras.getString("name", activity.name)
        activity.id = extras.getString("id", activity.id)
    }
}
