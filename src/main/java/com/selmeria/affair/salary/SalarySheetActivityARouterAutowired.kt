/*
 * Copies launch extras into a SalarySheetActivity's public fields: id goes to dataId, applyId to
 * dataIdList, data to toConfirmMsg and title to title. The string fields keep their current values
 * when the intent has no extras. inject must run before the activity's initView and initData read
 * these fields.
 */
package com.selmeria.affair.salary

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SalarySheetActivity$$ARouter$$Autowired` : ISyringe {
        private var serializationService:SerializationService? = null
        override fun inject(target:Any) {
            serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
            val substitute = target as SalarySheetActivity
            substitute.dataId = if (substitute.intent.getExtras() == null) substitute.dataId else substitute.intent.extras!!.getString("id", substitute.dataId)!!
            substitute.dataIdList = substitute.intent.getSerializableExtra("applyId") as ArrayList<String>?
            substitute.toConfirmMsg = substitute.intent.getParcelableExtra("data")
            substitute.title = if (substitute.intent.getExtras() == null) substitute.title else substitute.intent.extras!!.getString("title", substitute.title)!!
        }
    }
