/*
 * Shows one non-operating-income payment approval and lets the approver agree or refuse it. The
 * injected stepId is sent as approveId to load the detail, and initViewWithData fills the fields,
 * attachment list and buttons from the response. Each confirmed decision posts stepId, the trimmed
 * suggestion and a status code to the approve endpoint, and a successful post closes the screen.
 */
package com.selmeria.affair.approve

import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.entity.ApproveIncomeDetail
import com.selmeria.affair.entity.AttachBean
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.FlowLayout
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils
import com.selmeria.utils.imageutil.ImageUtil
import com.selmeria.widget.GLDialog
import com.sk.weichat.ui.tool.WebViewActivity

class ApproveNoneOperatingIncomeActivity : BaseTitleActivity() {


    /**
     * Filled from the "stepId" extra by the generated injector; it keeps the empty default when
     * the extra is absent.
     */
    @Autowired
    @JvmField
    var stepId = ""

    override fun getContentViewId(): Int {
        return R.layout.activity_approve_none_operating_income
    }

    override fun initView() {
        titleView?.setTitle("企业非经营收入交款单审批")
    }


    override fun initData() {
        getApproveDetail()
    }

    /**
     * Only a result whose isSuccess is true renders the view; a failed result shows its message
     * and leaves the layout unfilled.
     */
    private fun getApproveDetail() {
        val params = LinkedHashMap<String, Any>()
        params["approveId"] = stepId
        HttpManager.doGet(
            "ideal-new-journal/api/journal/bonus/income/approve/approveDetail",
            params,
            object : RxCallback(this, true) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val detail = result.getData(ApproveIncomeDetail::class.java)
                        initViewWithData(detail)
                    } else showToast(result.resultMsg)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            }
        )
    }

    private fun initViewWithData(approveDetail: ApproveIncomeDetail?) {
        // A null detail leaves the layout untouched.
        approveDetail ?: return
        findViewById<TextView>(R.id.tv_name).text = approveDetail.launchUserName
        // Produces text such as "org -dept-post"; null parts appear as "null".
        findViewById<TextView>(R.id.tv_poster).text =
            approveDetail.launchOrgName + " -" + approveDetail.launchDeptName + "-" + approveDetail.launchPostName
        findViewById<TextView>(R.id.tv_from).text =
            when (approveDetail.sourceType) {
                1 -> "利息收入、零星不开票收入"
                2 -> "政策性收入分成"
                3 -> "团队历年未分配奖金额度"
                else -> ""
            }
        findViewById<TextView>(R.id.tv_amount).text = MoneyUtils.getMoney2(approveDetail.amount)
        findViewById<TextView>(R.id.tv_calculate_desc).text = approveDetail.calculationMethod

        val flImage = findViewById<FlowLayout>(R.id.fl_image)

        // files holds a JSON array string of attachments, and the parsed result decides between
        // the placeholder and the thumbnail list.
        val list: Array<AttachBean>? =
            GsonUtil.buildGson().fromJson(approveDetail.files, Array<AttachBean>::class.java)

        // Clearing first keeps a repeated call from stacking duplicate items.
        flImage.removeAllViews()
        if (list == null || list.isEmpty()) {
            val textView = TextView(this)
            textView.text = "暂无附件"
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            textView.setTextColor(baseContext.resources.getColor(com.selmeria.attendance.R.color.color_black_666666))
            flImage.addView(textView)
        } else {
            for (attachBean in list) {
                // Each attachment reuses the common photo item with its delete icon hidden, so the
                // list is view-only; icon_file is passed to the loader as its drawable, and
                // tapping an item opens the file preview by URL.
                val inflate = View.inflate(this, com.selmeria.common.R.layout.item_photo_attachment_new, null)

                val ivImage = inflate.findViewById<View>(com.selmeria.common.R.id.iv_image) as ImageView
                val ivDelete = inflate.findViewById<View>(com.selmeria.common.R.id.iv_delete) as ImageView
                ivDelete.visibility = View.GONE
                ImageUtil.load(this, ivImage, Uri.parse(attachBean.url), com.selmeria.common.R.drawable.icon_file)
                inflate.setOnClickListener {
                    WebViewActivity.startFilePreView(this, attachBean.url, "附件")
                }
                flImage.addView(inflate)
            }
        }

        val etSuggestion = findViewById<EditText>(R.id.et_suggestion)

        val btnBack = findViewById<Button>(R.id.btn_affair_back)
        // No send-back action is offered here; only refuse and agree are shown.
        btnBack.visibility = View.GONE

        val btnRefuse = findViewById<Button>(R.id.btn_affair_refuse)
        btnRefuse.visibility = View.VISIBLE
        btnRefuse.setOnClickListener {
            // isFastClick gates repeated taps before any dialog opens.
            if (ViewUtils.isFastClick()) return@setOnClickListener
            //点击拒绝
            if (TextUtils.isEmpty(etSuggestion.text.trim().toString())) {
                showToast("请填写审批意见")
            } else GLDialog.build(this@ApproveNoneOperatingIncomeActivity)
                .setTitle("提醒").setMsg("确定要拒绝该事务么？")
                .setLeftButton("取消") {}
                .setRightButton("确定") {
                    // The suggestion is read when the user confirms, not when the button was
                    // tapped. Status 3 marks refusal, and the agree path sends 2.
                    val params = LinkedHashMap<String, Any>()
                    params["approveId"] = stepId
                    params["suggestion"] = etSuggestion.text.trim().toString()
                    params["status"] = 3
                    approve(params)
                }.show()
        }

        val btnAgree = findViewById<Button>(R.id.btn_affair_agree)
        btnAgree.visibility = View.VISIBLE
        btnAgree.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            //点击同意
            GLDialog.build(this@ApproveNoneOperatingIncomeActivity)
                .setTitle("提醒").setMsg("确定要同意该事务么？")
                .setLeftButton("取消") {}
                .setRightButton("确定") {

                    val params = LinkedHashMap<String, Any>()
                    params["approveId"] = stepId
                    params["suggestion"] = etSuggestion.text.trim().toString()
                    params["status"] = 2
                    approve(params)
                }.show()
        }

    }

    /**
     * Posts the decision as JSON. On success it toasts and finishes, returning to the previous
     * screen; otherwise it shows the server message and stays open, so the user can try again.
     */
    private fun approve(params: MutableMap<String, Any>) {
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/bonus/income/approve",
            params,
            object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        showToast("提交成功")
                        finish()
                    } else
                        showToast(result.resultMsg)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }


}
