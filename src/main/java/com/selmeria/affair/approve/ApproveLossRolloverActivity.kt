/*
 * Shows one loss-rollover and policy-support approval item and submits the approver's decision.
 * Loading runs in a fixed chain: initData fetches the org list, and on success fetches the
 * approval detail for stepId, passing the list along so supportOrgIds can be shown as names.
 * initViewWithData fills the text views and wires the refuse and agree buttons. Each button opens
 * a confirm dialog before approve posts a status of 3 or 2 with the trimmed suggestion. A
 * successful post closes the screen.
 */
package com.selmeria.affair.approve

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.entity.ApproveDetail
import com.selmeria.affair.entity.PreOrgData
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLDialog

class ApproveLossRolloverActivity : BaseTitleActivity() {

    /**
     * Filled from the launch intent's "stepId" extra by the injector class. It is sent as
     * approveId in both the detail request and the decision post, so it stays empty if the extra
     * is absent.
     */
    @JvmField
    var stepId = ""

    override fun getContentViewId(): Int {
        return R.layout.activity_approve_loss_rollover
    }

    override fun initView() {
        titleView?.setTitle("亏损展期及政策扶持审批")
    }

    override fun initData() {
        getProOrgList()
    }

    private fun getProOrgList() {
        HttpManager.doGet("ideal-new-journal/api/journal/bonus/support/proOrgList", emptyMap(), object : RxCallback(this@ApproveLossRolloverActivity, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // The parsed org array becomes the list handed to the detail request. A
                    // failure here stops the chain, so the detail is never requested.
                    val allArr = result.getList(Array<PreOrgData>::class.java)
                    getApproveDetail(allArr)
                } else {
                    showToast(result.resultMsg)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    /**
     * orgList is only carried through the callback so that initViewWithData can map org ids to
     * names.
     */
    fun getApproveDetail(orgList: List<PreOrgData>) {
        val postData = LinkedHashMap<String, Any>()
        postData["approveId"] = stepId
        HttpManager.doGet("ideal-new-journal/api/journal/bonus/support/approve/approveDetail", postData, object : RxCallback(this@ApproveLossRolloverActivity, true) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val approveDetail = result.getData<ApproveDetail>(ApproveDetail::class.java)
                    initViewWithData(approveDetail, orgList)
                } else {
                    showToast(result.resultMsg)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }


    fun initViewWithData(approveDetail: ApproveDetail?, orgList: List<PreOrgData>) {
        // With a null detail, no views are filled and no click listeners are set.
        if (approveDetail == null) return
        findViewById<TextView>(R.id.tv_name).text = approveDetail.launchUserName
        // Joins org, department and post, so "A", "B" and "C" give "A -B-C".
        findViewById<TextView>(R.id.tv_poster).text = approveDetail.launchOrgName.toString() + " -" + approveDetail.launchDeptName + "-" + approveDetail.launchPostName
        findViewById<TextView>(R.id.tv_from).text = getSource(approveDetail.source)
        findViewById<TextView>(R.id.tv_content).text = getContent(approveDetail.content)
        findViewById<TextView>(R.id.tv_fund_num).text = MoneyUtils.getMoney2(approveDetail.amount).toString()
        findViewById<TextView>(R.id.tv_org_name).text = getOrg(orgList, approveDetail.supportOrgIds)
        findViewById<TextView>(R.id.tv_calculate_desc).text = approveDetail.calculationMethod
        val etSuggestion = findViewById<EditText>(R.id.et_suggestion)
        // Back is hidden, and only refuse and agree are offered.
        findViewById<Button>(R.id.btn_affair_back).visibility = View.GONE
        findViewById<Button>(R.id.btn_affair_refuse).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_affair_refuse).setOnClickListener {
            // Repeated taps within the fast-click window are dropped, so the confirm dialog is not
            // opened twice.
            if (ViewUtils.isFastClick()) return@setOnClickListener
            //拒绝
            val strSuggetion = etSuggestion.text
            // A refusal needs a non-blank suggestion. Agree skips this check and may send an empty
            // one.
            if (TextUtils.isEmpty(strSuggetion.trim())) {
                showToast("请填写审批意见")
                return@setOnClickListener
            }
            GLDialog.build(this)
                    .setTitle("提醒")
                    .setMsg("确定要拒绝该事务么？")
                    .setLeftButton("取消") { }
                    .setRightButton("确定") {
                        val hashMap = LinkedHashMap<String, Any>()
                        hashMap["approveId"] = (stepId)
                        // The suggestion is read again when the dialog is confirmed, not when the
                        // button was tapped.
                        hashMap["suggestion"] = etSuggestion.text.trim().toString()
                        // Status 3 marks a refusal. The agree path sends 2.
                        hashMap["status"] = 3
                        approve(hashMap)
                    }.show()
        }
        findViewById<Button>(R.id.btn_affair_agree).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_affair_agree).setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            GLDialog.build(this)
                    .setTitle("提醒")
                    .setMsg("确定要同意该事务么？")
                    .setLeftButton("取消") { }
                    .setRightButton("确定") {
                        val hashMap = LinkedHashMap<String, Any>()
                        hashMap["approveId"] = (stepId)
                        hashMap["suggestion"] = etSuggestion.text.trim().toString()
                        hashMap["status"] = 2
                        approve(hashMap)
                    }.show()
        }
    }

    private fun approve(approveData: Map<String, Any>) {
        // The decision map is posted as JSON. On failure the activity stays open so the user can
        // submit again.
        HttpManager.doPostJson("ideal-new-journal/api/journal/bonus/support/approve", approveData, object : RxCallback(this@ApproveLossRolloverActivity, false) {

            override fun onSuccess(rxResult: RxResult) {
                if (rxResult.isSuccess) {
                    showToast("提交成功")
                    finish()
                } else {
                    showToast(rxResult.resultMsg)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    /**
     * supportOrgIds	List<Integer>	支持机关列表数字转中文名称
     * orgList  机关列表
     */
    private fun getOrg(orgList: List<PreOrgData>?, supportOrgIds: List<Int>?): String {
        // An empty string comes back when either list is null or empty.
        return if (orgList == null || orgList.isNullOrEmpty()) {
            ""
        } else {
            if (supportOrgIds == null || supportOrgIds.isNullOrEmpty()) {
                ""
            } else {
                // Builds an id-to-name lookup. If ids repeat in orgList, the later entry's name
                // wins.
                val map: MutableMap<Int?, String> = LinkedHashMap()
                for (item in orgList) {
                    map[item.id] = item.name
                }
                val sb = StringBuilder()
                var i = 0
                val size = supportOrgIds.size
                while (i < size) {
                    // An id missing from the lookup adds an empty name but keeps its separator.
                    // With 1→"A" and 2→"B", the ids [1, 9, 2] give "A、、B".
                    sb.append(map[supportOrgIds[i]] ?: "")
                    // The separator goes after every entry but the last, so a single id yields
                    // just its name.
                    if (i != supportOrgIds.size - 1) {
                        sb.append("、")
                    }
                    i++
                }
                sb.toString()
            }

        }
    }

    /**
     * 内容
     * 1展期至当年以前的年度亏损
     * 2.董事会给予的补助类资金
     * 3.董事会批准的免承担类资金
     */
    private fun getContent(index: Int): String {
        // Only codes 1 to 3 have labels. Any other code shows an empty string.
        return when (index) {
            1 -> "展期至当年以前的年度亏损"
            2 -> "董事会给予的补助类资金"
            3 -> "董事会批准的免承担类资金"
            else -> ""
        }
    }

    /**
     * 来源
     * 1决策会议精神
     * 2机关协调会议
     * 3管理办法调整
     */
    private fun getSource(index: Int): String {
        // Only codes 1 to 3 map to a source label. Other values give an empty string.
        return when (index) {
            1 -> "决策会议精神"
            2 -> "机关协调会议"
            3 -> "管理办法调整"
            else -> ""
        }
    }
}
