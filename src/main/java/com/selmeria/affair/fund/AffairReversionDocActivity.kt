/*
 * Loads one pending step's detail by stepId, shows its vouchers, amounts and remark, and lets the
 * user either approve it with a chosen accounting type or send it back with a reason. initData
 * fetches the detail. Its success branch stores the detail, starts the accounting-type request and
 * then builds the views, so handleDetail, adapter and the view fields are set only after that
 * first response. Approval parses the detail's JSON data again, overwrites its accounting type and
 * remark list, and posts it together with stepId. Going back posts the data as received, with the
 * typed reason. Both actions close the screen only when the server reports success.
 */
package com.selmeria.affair.fund

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.affair.R
import com.selmeria.affair.account.RemarkInformationActivity
import com.selmeria.affair.account.adapter.TicketListInformationAdapter
import com.selmeria.affair.entity.AccountChoose
import com.selmeria.affair.entity.AffairHandleDTO
import com.selmeria.affair.entity.HandleDetail
import com.selmeria.affair.entity.HandleDetailData
import com.selmeria.affair.entity.Remark
import com.selmeria.affair.entity.VoucherDetail
import com.selmeria.base.BaseActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLPopWindow
import java.text.DecimalFormat

/**
 * 记账凭证复核
 */
class AffairReversionDocActivity : BaseActivity() {
    /**
     * The injector class sets this from the launching intent's "stepId" extra. initData,
     * gobackAffair and createProof force-unwrap it, so it must be set before they run.
     */
    @JvmField
    @Autowired
    var stepId: String? = null //待办事项id
    lateinit var tv_poster_name: TextView
    lateinit var rl_remark: RelativeLayout
    lateinit var tv_remark: TextView
    /**
     * Assigned only in showViewByHandleDetail. remarkList reads it, so it has no value until the
     * detail has loaded.
     */
    lateinit var adapter: TicketListInformationAdapter
    /**
     * Stays null until the detail request succeeds. The balance action, the go-back confirm and
     * createProof each check it before using it.
     */
    var handleDetail: HandleDetail? = null //待办事项详情
    /**
     * Starts empty and is replaced when getChooseList succeeds. The type picker does nothing while
     * the list is empty.
     */
    var accountChooses: List<AccountChoose> = ArrayList() //核算类型
    /**
     * -1 means nothing is chosen yet. createProof refuses to submit until the picker stores an
     * item id here.
     */
    var selectType = -1 //选择的类型

    override fun getContentViewId(): Int {
        return R.layout.activity_affair_reversion_doc
    }

    /**
     * The title's right action opens the balance screen for the detail's orgId. Submit goes to
     * createProof, and go-back opens a dialog that asks for a reason.
     */
    override fun initView() {
        setTitle("记账凭证复核")
        titleView.setRightTextVisibility(View.VISIBLE)
        titleView.setRightText("余额")
        // Does nothing until the detail has loaded.
        titleView.setOnClickRight {
            val detail = handleDetail ?: return@setOnClickRight
            ARouter.getInstance()
                .build("/affair/activity_affair_reversion_doc_data")
                .withString("orgId", detail.orgId)
                .navigation()
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener { createProof() }
        findViewById<Button>(R.id.btn_go_back).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            val inflate = layoutInflater.inflate(R.layout.affair_dialog_input_text, null)
            val editText = inflate.findViewById<EditText>(R.id.edittext)
            val dialog = IOSDialog.Builder(this@AffairReversionDocActivity)
                .setTitle(R.string.string_tip_go_back)
                .setContentView(inflate)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        // The reason is trimmed first, so input made only of spaces counts as
                        // empty. Returning here skips both the request and the dismiss call.
                        if (editText.text.trim().toString().length == 0) {
                            showToast("请输入退回原因")
                            return
                        }
                        // The detail may still be loading, and gobackAffair force-unwraps it, so
                        // nothing is sent until it arrives.
                        if (handleDetail == null) {
                            return
                        }
                        gobackAffair(editText.text.trim().toString())
                        dialog.dismiss()
                    }
                })
                .setNegativeButton(R.string.cancel,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.dismiss()
                        }
                    })
                .create()
            dialog.show()
        }
    }

    /**
     * Wraps the detail's raw data string, stepId and the reason in an AffairHandleDTO serialized
     * with Gson. When the result's success flag is set, the screen closes. Otherwise the server
     * message or the error text is shown and the screen stays open.
     */
    private fun gobackAffair(suggestions: String) {
        val affairHandleDTO = AffairHandleDTO(handleDetail!!.data, stepId!!, suggestions)
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/goBack",
            GsonUtil.buildGson().toJson(affairHandleDTO),
            object : RxCallback(this@AffairReversionDocActivity, true) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess()) {
                        showToast("退回成功")
                        finish()
                    } else {
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }

    private fun createProof() {
        // A type must be chosen and the detail loaded before any request body is built.
        if (selectType == -1) {
            showToast("请选择核算类型")
            return
        }
        if (handleDetail == null) {
            return
        }
        // Collected from the adapter's current items, so the list's present remark values are the
        // ones sent.
        val remarks = remarkList
        // A fresh copy is parsed from the stored JSON on every submit, so a repeated submit starts
        // from the server's data and not from earlier changes.
        val data = GsonUtil.buildGson()
            .fromJson(handleDetail!!.data, HandleDetailData::class.java)
        data.accountingTypeId = selectType
        data.remarkList = remarks
        // The changed data travels as a JSON string inside the DTO, with an empty suggestion
        // string.
        val affairHandleDTO = AffairHandleDTO(
            GsonUtil.buildGson().toJson(data),
            stepId!!, ""
        )
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/agree", GsonUtil.buildGson().toJson(affairHandleDTO),
            object : RxCallback(this@AffairReversionDocActivity, true) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess()) {
                        showToast("提交成功")
                        finish()
                    } else {
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Builds one Remark per VoucherDetail in adapter order, pairing each id with its remark. An
     * empty list gives an empty result. Reading it before showViewByHandleDetail has run throws,
     * because adapter is lateinit.
     */
    private val remarkList: List<Remark>
        get() {
            val dataList: List<VoucherDetail> = adapter.data
            val remarks: MutableList<Remark> =
                java.util.ArrayList<Remark>()
            for (detail in dataList) {
                remarks.add(Remark(detail.id, detail.remark))
            }
            return remarks
        }

    /**
     * Posts stepId to fetch the detail. On success it stores the detail, requests the type list
     * and builds the views. The type list arrives on its own, so the page can appear before the
     * picker has any options.
     */
    override fun initData() {
        val params = LinkedHashMap<String, Any>()
        params.put("stepId", stepId!!)
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/handleDetail", params,
            object : RxCallback(this@AffairReversionDocActivity, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess()) {
                        handleDetail = result.getData(HandleDetail::class.java)
                        getChooseList()
                        showViewByHandleDetail()
                    } else {
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Sends the detail's orgId and stores the returned accounting types. It needs handleDetail to
     * be set, and initData ensures this by calling it only from its success branch.
     */
    fun getChooseList() {
        val params = LinkedHashMap<String, Any?>()
        params.put("orgId", handleDetail!!.orgId)
        HttpManager.doPostJson("ideal-new-journal/api/journal/accountingType/getChosenList",
            params,
            object : RxCallback(this@AffairReversionDocActivity, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess()) {
                        val accountChooses =
                            result.getList(Array<AccountChoose>::class.java)
                        this@AffairReversionDocActivity.accountChooses =
                            accountChooses
                    } else {
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Fills the page from handleDetail and force-unwraps it, so it may run only after the detail
     * is stored. For example, orgName "A" and userName "B" give the header "A-B".
     */
    fun showViewByHandleDetail() {
        tv_poster_name =
            findViewById<TextView>(R.id.tv_poster_name)
        rl_remark =
            findViewById<RelativeLayout>(R.id.rl_remark) //附加信息
        tv_remark =
            findViewById<TextView>(R.id.tv_remark) //附加信息值
        tv_poster_name.setText(handleDetail?.orgName + "-" + handleDetail?.userName)
        rl_remark.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Parsed from the stored JSON on every tap. An empty remark makes the tap do
                // nothing. Otherwise the full remark is passed to RemarkInformationActivity.
                val detail = GsonUtil.buildGson().fromJson(
                    handleDetail!!.data,
                    HandleDetailData::class.java
                ) //原数据
                if (TextUtils.isEmpty(detail.remark)) {
                    return
                }
                val intent = Intent(
                    this@AffairReversionDocActivity,
                    RemarkInformationActivity::class.java
                )
                intent.putExtra("remark", detail.remark)
                startActivity(intent)
            }
        }) //查看备注
        val detail = GsonUtil.buildGson().fromJson(
            handleDetail!!.data,
            HandleDetailData::class.java
        )
        // Shows a placeholder when the remark is null or empty.
        tv_remark.setText(if (TextUtils.isEmpty(detail.remark)) "无" else detail.remark)
        val rv_check_bill =
            findViewById<RecyclerView>(R.id.rv_check_bill)
        rv_check_bill.setLayoutManager(LinearLayoutManager(this))
        // The voucher rows come straight from handleDetail's list, while the remark and amounts
        // come from parsing its JSON data field.
        adapter = TicketListInformationAdapter(handleDetail!!.voucherDetailList)
        rv_check_bill.setAdapter(adapter)
        val tv_with_draw_num =
            findViewById<TextView>(R.id.tv_with_draw_num)
        // The "0.00" pattern always shows two decimals, so 12.5 displays as "12.50" and 3 as
        // "3.00".
        tv_with_draw_num.setText(DecimalFormat("0.00").format(detail.amount))
        val tv_approve_amount =
            findViewById<TextView>(R.id.tv_approve_amount)
        tv_approve_amount.setText(DecimalFormat("0.00").format(detail.paidAmount))
        findViewById<View>(R.id.layout_select_type)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The picker opens only after the type list has loaded with at least one
                    // entry.
                    if (accountChooses == null || accountChooses.isEmpty()) {
                        return
                    }
                    // The callback's position indexes accountChooses. The chosen name goes into
                    // the same view the popup is anchored to, and its itemId becomes selectType
                    // for createProof.
                    val window =
                        GLPopWindow(this@AffairReversionDocActivity, accountChooses) { position ->
                            val choose = accountChooses[position]
                            (findViewById<View>(R.id.tv_tax_with_draw_final) as TextView).setText(
                                choose.accountingType
                            )
                            selectType = choose.itemId
                        }
                    window.showPopupWindow(findViewById<View>(R.id.tv_tax_with_draw_final))
                }
            }) //核算类型选择
    }
}
