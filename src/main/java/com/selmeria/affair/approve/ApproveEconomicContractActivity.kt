/*
 * Shows one economic contract for approval and lets the user agree to or refuse it. initData posts
 * stepId to the info endpoint as contractId. GetDataNetworkCallback stores the returned
 * BusinessContractInfo and calls inflateData, which fills the labels and wires up the preview and
 * decision buttons. Each decision builds a map and goes through approve, whose callback closes the
 * screen on success or shows the server message. The right title action works only after the info
 * has loaded, because businessContractInfo stays null until then.
 */
package com.selmeria.affair.approve

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.affair.R
import com.selmeria.affair.entity.BusinessContractInfo
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLDialog
import com.sk.weichat.ui.tool.WebViewActivity
import java.net.URI
import java.util.LinkedHashMap

/**
 * 经济合同审批
 */
class ApproveEconomicContractActivity : BaseTitleActivity() {
    /**
     * Set from the intent's "stepId" extra by the generated injector; every request here sends it
     * under the key contractId.
     */
    @JvmField
    var stepId = ""
    /**
     * Null until the info request succeeds; inflateData and the title action check it, while the
     * preview listener uses !! because it is only attached after loading.
     */
    var businessContractInfo: BusinessContractInfo? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_approve_economic_contract
    }

    override fun initView() {
        titleView?.setTitle("经济合同审批")
        titleView?.setRightText("辅助信息")
        titleView?.setRightTextVisibility(View.VISIBLE)
        // A tap before the info loads does nothing; afterwards it routes to the step screen with
        // the contract's stepList under "data".
        titleView?.setOnClickRight {
            if (businessContractInfo != null) {
                ARouter.getInstance().build("/affair/activity_inspect_approve_step")
                    .withParcelableArrayList("data", businessContractInfo!!.stepList)
                    .navigation()
            }
        }
    }

    override fun initData() {
        getDataNetwork()
    }

    //获取相关数据
    private fun getDataNetwork() {
        // LinkedHashMap keeps the JSON body's keys in insertion order.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["contractId"] = stepId
        HttpManager.doPostJson("ideal-new-user/api/businessContract/info", map, GetDataNetworkCallback())
    }

    private inner class GetDataNetworkCallback() : RxCallback(
        this@ApproveEconomicContractActivity, true
    ) {
        override fun onSuccess(result: RxResult) {
            if (result.isSuccess) {
                // If getData yields null, inflateData returns early and the views keep their
                // layout defaults.
                businessContractInfo = result.getData(BusinessContractInfo::class.java)
                inflateData()
            } else {
                showToast(result.resultMsg)
            }
        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            showToast(errorMsg)
        }
    }

    //审批 同意拒绝
    private fun approve(map: MutableMap<String, Any>) {
        HttpManager.doPostJson("ideal-new-user/api/businessContract/approve", map, ApproveCallback())
    }

    /**
     * On success the activity finishes; on failure it stays open with the typed suggestion kept.
     */
    private inner class ApproveCallback() : RxCallback(this@ApproveEconomicContractActivity, true) {
        override fun onSuccess(result: RxResult) {
            if (result.isSuccess) {
                finish()
            } else {
                showToast(result.resultMsg)
            }
        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            showToast(errorMsg)
        }
    }

    fun inflateData() {
        if (businessContractInfo == null) {
            return
        }
        (findViewById<View>(R.id.tv_biz_type_name) as TextView).text = dealEmptyString(businessContractInfo!!.bizTypeText);
        (findViewById<View>(R.id.tv_biz_name) as TextView).text = dealEmptyString(businessContractInfo!!.bizNameText);
        (findViewById<View>(R.id.tv_business_department) as TextView).text = dealEmptyString(businessContractInfo!!.businessDepartmentName);
        (findViewById<View>(R.id.tv_biz_ownership_text) as TextView).text = dealEmptyString(businessContractInfo!!.bizOwnershipText);
        (findViewById<View>(R.id.tv_responsible_department) as TextView).text = dealEmptyString(businessContractInfo!!.responsibleDepartment);
        (findViewById<View>(R.id.tv_contract_worker) as TextView).text = dealEmptyString(businessContractInfo!!.bizUserName);
        (findViewById<View>(R.id.tv_contract_fee_amount) as TextView).text = "- -";
        (findViewById<View>(R.id.tv_contract_name) as TextView).text = dealEmptyString(businessContractInfo!!.name);
        (findViewById<View>(R.id.tv_contract_type) as TextView).text = if (businessContractInfo!!.contractType == 0) "非年度合同" else "年度合同 ";
        (findViewById<View>(R.id.tv_new_contract_amount) as TextView).text = businessContractInfo!!.newContractAmount.toString() + "元";//新签合同额
        (findViewById<View>(R.id.tv_is_sub_contract) as TextView).text = if (businessContractInfo!!.ifSubContract == 1) "是" else "否";//是否分包
        (findViewById<View>(R.id.tv_contract_number) as TextView).text = dealEmptyString(businessContractInfo!!.contractNo);
        (findViewById<View>(R.id.tv_contract_num) as TextView).text = dealEmptyString(businessContractInfo!!.contractNum);
        (findViewById<View>(R.id.tv_each_num) as TextView).text = dealEmptyString(businessContractInfo!!.eachNum);//每份份数
        (findViewById<View>(R.id.tv_signing_location) as TextView).text = dealEmptyString(businessContractInfo!!.signingLocation);
        (findViewById<View>(R.id.tv_contract_remark) as TextView).text = dealEmptyString(businessContractInfo!!.remark);
        val contractUrl = businessContractInfo!!.contractUrl

        (findViewById<View>(R.id.tv_file_name) as TextView).text = dealEmptyString(runCatching { URI(contractUrl).path }.getOrDefault(contractUrl));
        findViewById<View>(R.id.layout_preview).setOnClickListener { v: View? ->
            if (ViewUtils.isFastClick()) return@setOnClickListener
            WebViewActivity.startFilePreView(
                this@ApproveEconomicContractActivity,
                businessContractInfo!!.contractUrl,
                "合同预览"
            )
        }

        // Read inside each listener at tap time, so the latest typed text is sent.
        val et_suggestion = findViewById<EditText>(R.id.et_suggestion)

        //下面时审批
        (findViewById<View>(R.id.btn_affair_back) as Button).visibility = View.GONE
        (findViewById<View>(R.id.btn_affair_back) as Button).setOnClickListener { v: View? ->
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Trimming first means a suggestion of only spaces counts as empty.
            if (TextUtils.isEmpty(et_suggestion.text.trim().toString())) {
                showToast("请填写审批意见")
                return@setOnClickListener
            }
            GLDialog.build(this@ApproveEconomicContractActivity).setTitle("提醒").setMsg("确定要退回该事务么？")
                .setLeftButton("取消") { }.setRightButton("确定") {
                    val map: MutableMap<String, Any> = LinkedHashMap()
                    map["contractId"] = stepId
                    map["suggestion"] = et_suggestion.text.trim().toString()
                    approve(map)
                }
                .show()
        }
        //拒绝
        (findViewById<View>(R.id.btn_affair_refuse) as Button).setOnClickListener { v: View? ->
            if (ViewUtils.isFastClick()) return@setOnClickListener
            if (TextUtils.isEmpty(et_suggestion.text.trim().toString())) {
                showToast("请填写审批意见")
                return@setOnClickListener
            }
            GLDialog.build(this@ApproveEconomicContractActivity).setTitle("提醒").setMsg("确定要拒绝该事务么？")
                .setLeftButton("取消") { }.setRightButton("确定") {
                    val map: MutableMap<String, Any> = LinkedHashMap()
                    map["contractId"] = stepId
                    // Status 2 is sent for refusal and 1 for agreement.
                    map["status"] = 2
                    map["suggestion"] = et_suggestion.text.trim().toString()
                    approve(map)
                }
                .show()
        }
        //同意
        (findViewById<View>(R.id.btn_affair_agree) as Button).setOnClickListener { v: View? ->
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }

            // Agreeing skips both the empty-suggestion check and the confirmation dialog, so it
            // posts at once, even with an empty suggestion.
            val map: MutableMap<String, Any> = LinkedHashMap()
            map["contractId"] = stepId
            map["status"] = 1
            map["suggestion"] = et_suggestion.text.trim().toString()
            approve(map)
        }
    }


    /**
     * Null or "" becomes "- -"; any other string, including one of only spaces, is returned as is.
     */
    private fun dealEmptyString(inputString: String?): String {
        return if (TextUtils.isEmpty(inputString)) "- -" else inputString!!
    }
}
