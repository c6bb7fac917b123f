/*
 * Loads one payslip record by dataId and lists it as header/value rows, then offers a confirm
 * button when the record is not yet confirmed. initData fetches the detail and builds the adapter.
 * The button's click posts a confirm request through doConfirmData, which closes the screen on
 * success. The public fields are filled from the launching intent before initView and initData
 * read them.
 */
package com.selmeria.affair.salary

import android.view.View
import android.widget.Button
import androidx.annotation.NonNull
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmeria.affair.R
import com.selmeria.affair.entity.DataKeyValue
import com.selmeria.affair.entity.DataSnapshotDTO
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils
import com.sk.weichat.bean.AssistMsgDTO

class SalarySheetActivity : BaseTitleActivity() {
    @JvmField
    var dataId = ""

    @JvmField
    var toConfirmMsg: AssistMsgDTO? = null

    /**
     * Sent as-is in the confirm body. The injector may set it to null when there is no applyId
     * extra.
     */
    @JvmField
    var dataIdList: ArrayList<String>? = ArrayList()

    @JvmField
    var title = ""

    private lateinit var rvList: RecyclerView
    private lateinit var btnConfirm: Button

    override fun getContentViewId(): Int {
        return R.layout.activity_salary_sheet
    }

    override fun initView() {
        titleView?.setTitle("工资条")
        titleView?.setTitle(title)
        btnConfirm = findViewById(R.id.btn_confirm)
        rvList = findViewById(R.id.rv_salary)
        rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun initData() {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["dataId"] = dataId
        HttpManager.doGet("ideal-new-datasource/api/app/payslip/detail", params, object : RxCallback(this, false) {
            override fun onSuccess(@NonNull result: RxResult) {
                // Pairs headList[i] with the i-th cell of the first data row. For example, headers
                // [A, B] and row [1, 2] give rows A–1 and B–2. A null first row yields null
                // values, which are shown as empty text.
                val bean = result.getData(DataSnapshotDTO::class.java)
                val dataKeyValues: MutableList<DataKeyValue> = mutableListOf()
                // 反正数据只有一列
                for (index in 0 until bean.headList.size) {
                    dataKeyValues.add(DataKeyValue(bean.headList[index], bean.dataList[0]?.get(index)))
                }
                val adapter = DataKeyValueAdapter()
                adapter.setNewInstance(dataKeyValues)
                rvList.adapter = adapter
                // A confirmed record hides the button, so doConfirmData can only be reached for
                // unconfirmed ones.
                if (bean.confirmPStatus) {
                    btnConfirm.visibility = View.GONE
                } else {
                    btnConfirm.visibility = View.VISIBLE
                    btnConfirm.setOnClickListener {
                        // Taps for which isFastClick returns true are dropped.
                        if (ViewUtils.isFastClick()) return@setOnClickListener
                        doConfirmData()
                    }
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    private fun doConfirmData() {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["dataId"] = dataId
        // The key is left out entirely, rather than sent as null, when there is no message.
        if (toConfirmMsg != null)
            params["toConfirmMsg"] = toConfirmMsg!!
        params["dataIdList"] = dataIdList
        HttpManager.doPostJson("ideal-new-datasource/api/app/payslip/confirm", params, object : RxCallback(this, true) {
            override fun onSuccess(result: RxResult?) {
                showToast("确认成功")
                finish()
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

}
