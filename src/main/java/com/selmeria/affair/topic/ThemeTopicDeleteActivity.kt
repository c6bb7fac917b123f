/*
 * Loads one approval step's detail by approveStepId and fills in the applicant, the request type,
 * the reason and the affected topic or notice. The same step id is then posted with the chosen
 * status and the suggestion text. The "type" extra only picks the title, and the shown content
 * follows the returned bean. A successful post closes the screen; an error is shown as a toast and
 * leaves the screen open.
 */
package com.selmeria.affair.topic

import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.selmeria.affair.AffairStepConst
import com.selmeria.affair.R
import com.selmeria.affair.entity.LiveRoomApprovalDetailBean
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils

/**
 * 取消审批: approves the request to delete (删除) or void (作废) a topic (type 0) or notice (type 1),
 * step "stepId". It shows who asks, the topic and the reason given; the approver agrees (status 1),
 * refuses (2) or returns (3) it, the last two with a suggestion.
 */
class ThemeTopicDeleteActivity : BaseTitleActivity() {

    /**
     * Read from the "stepId" extra in initView and sent with both the detail request and the
     * approval. It must therefore be set before initData's request is made.
     */
    private var approveStepId: String? = null
    private lateinit var etSuggestion: EditText

    override fun getContentViewId(): Int = R.layout.activity_theme_topic_delete

    override fun initView() {
        val type = intent.getIntExtra("type", 0)
        setTitle(if (type == 0) "议题取消审批" else "公告取消审批")
        approveStepId = intent.getStringExtra("stepId")
        etSuggestion = findViewById(R.id.et_suggestion)
        // All three buttons call approve and differ only in the status they pass.
        findViewById<Button>(R.id.btn_submit).setOnClickListener { approve(AffairStepConst.StepStatus.TYPE_PASS) }
        findViewById<Button>(R.id.btn_regikt).setOnClickListener { approve(AffairStepConst.StepStatus.TYPE_REFUSE) }
        findViewById<Button>(R.id.btn_back).setOnClickListener { approve(AffairStepConst.StepStatus.TYPE_BACK) }
    }

    override fun initData() {
        val map: MutableMap<String, Any?> = HashMap()
        map["approveStepId"] = approveStepId
        HttpManager.doGet("ideal-new-org/api/org/functionalAreaApprove/approveDetail", map,
            object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    // A result without data leaves the fields blank and shows no message.
                    val bean = result.getData(LiveRoomApprovalDetailBean::class.java) ?: return
                    findViewById<TextView>(R.id.tv_apply_name).text = bean.launchUserName
                    findViewById<TextView>(R.id.tv_apply_post).text =
                        "${bean.launchOrgName}-${bean.launchDepartmentName}-${bean.launchPostName}"
                    // Request types 3 and 4 get fixed labels. Any other type falls back to the
                    // description sent by the server.
                    findViewById<TextView>(R.id.tv_apply_type).text = when (bean.type) {
                        3 -> "删除"
                        4 -> "作废"
                        else -> bean.typeDesc ?: ""
                    }
                    findViewById<TextView>(R.id.tv_apply_reason).text = bean.applyReason
                    // A bizType of 3 means a topic, and every other bizType reads the notice. If
                    // the chosen object is null, the title and description stay empty.
                    val topic = if (bean.bizType == 3) bean.topicInfoDTO else bean.noticeInfoDTO
                    findViewById<TextView>(R.id.tv_tittle).text = topic?.name ?: ""
                    findViewById<TextView>(R.id.tv_desc).text = topic?.desc ?: ""
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    private fun approve(status: Int) {
        // Ignores a repeated tap within the fast-click window, so one decision is not posted
        // twice.
        if (ViewUtils.isFastClick()) return
        val suggestion = etSuggestion.text.toString()
        // Agreeing needs no suggestion. Refusing or returning with empty text stops here with a
        // prompt and sends nothing. Text made only of spaces passes this check, because isEmpty
        // only tests the length.
        if ((status == AffairStepConst.StepStatus.TYPE_REFUSE || status == AffairStepConst.StepStatus.TYPE_BACK) && TextUtils.isEmpty(suggestion)) {
            showToast("请输入审批意见")
            return
        }
        val map: MutableMap<String, Any?> = HashMap()
        map["approveStepId"] = approveStepId
        map["status"] = status
        // When agreeing, an empty suggestion is still sent, as an empty string.
        map["suggestion"] = suggestion
        HttpManager.doPost("ideal-new-org/api/org/functionalAreaApprove/approve", map,
            object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    showToast("提交成功！")
                    finish()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }
}
