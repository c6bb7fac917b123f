/*
 * Fills SalarySumSheetActivity's fields from its launching intent; the cast throws if it is given
 * any other object.
 */
package com.selmeria.affair.salary

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SalarySumSheetActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = `object` as SalarySumSheetActivity
        // A missing "id" extra sets dataIdList to null, replacing its empty default, while a
        // missing title keeps the current one.
        substitute.dataIdList = substitute.getIntent().getSerializableExtra("id") as java.util.ArrayList<String>?
        substitute.title = substitute.getIntent().getExtras()?.getString("title", substitute.title) ?: substitute.title
    }
}
