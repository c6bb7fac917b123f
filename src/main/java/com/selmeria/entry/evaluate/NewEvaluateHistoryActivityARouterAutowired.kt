/*
 * Fills NewEvaluateHistoryActivity.dateString from the launching intent's "date" extra, and keeps
 * the current value when the intent has no extras or no such key. ARouter passes the activity to
 * inject.
 */
package com.selmeria.entry.evaluate

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NewEvaluateHistoryActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
        val target = `object` as com.selmeria.entry.evaluate.NewEvaluateHistoryActivity
        target.dateString = if (null == target.intent.extras)
            target.dateString
        else
            //这里解析意图
            target.intent.extras!!.getString("date", target.dateString);
    }
}
