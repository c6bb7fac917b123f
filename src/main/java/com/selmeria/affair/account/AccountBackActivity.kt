/*
 * Lets the user pick an organisation from a list fetched on start, see its withdrawable balance,
 * choose refundable records in a bottom dialog, enter a reason and start an account-back affair.
 * initData loads organisations into sourceList. Picking one in the pop-up stores it in selectOrg,
 * resets earlier choices when it differs and requests its balance. SelectAdapter writes checked
 * flags onto the Record objects, and confirming the dialog copies the checked ids into recordIds
 * and their sum into tvBackSum. Submit checks selectOrg, recordIds and the reason, in that order,
 * before confirmation leads to commitBack.
 */
package com.selmeria.affair.account

import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.AffairDialogUtil
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.entity.AccountBackAffairDTO
import com.selmeria.affair.entity.AffairStartDTO
import com.selmeria.affair.entity.AffairType
import com.selmeria.affair.entity.Record
import com.selmeria.affair.entity.ReturnAccountOrg
import com.selmeria.affair.entity.model.AccountDetailVO
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ScreenUtil
import com.selmeria.widget.GLPopWindow

class AccountBackActivity : BaseTitleActivity() {

    /**
     * Filled by getReturnOrg; the organisation pop-up opens only when this list holds entries.
     */
    var sourceList: MutableList<ReturnAccountOrg> = mutableListOf()
    var selectOrg: ReturnAccountOrg? = null
    /**
     * Holds the ids of the records checked when the selection dialog was last confirmed. It is
     * cleared when a different organisation is chosen and must be non-empty to submit.
     */
    val recordIds = mutableListOf<Int>()
    lateinit var tvFundSum: TextView
    lateinit var tvOrg: TextView
    lateinit var tvBackSum: TextView
    lateinit var etReason: EditText

    override fun getContentViewId(): Int {
        return R.layout.activity_fund_with_draw_back

    }

    override fun initView() {
        setTitle(getString(R.string.account_back))
        titleView?.setRightText("辅助")
        titleView?.setRightTextVisibility(View.VISIBLE)

        // Navigates with the chosen organisation's orgId; until an organisation has been picked, a
        // tap does nothing.
        titleView?.setOnClickRight {
            selectOrg?.let {
                ARouter.getInstance()
                    .build("/affair/activity_direct_recurit_contract")
                    .withString("orgId", it.orgId)
                    .navigation()

            }
        }

        tvFundSum = findViewById(R.id.tv_fund_sum)
        tvOrg = findViewById(R.id.tv_select_org)
        tvBackSum = findViewById(R.id.tv_back_num)
        etReason = findViewById(R.id.et_input_tip)
        findViewById<View>(R.id.layout_back_org).setOnClickListener {

            if (!sourceList.isNullOrEmpty()) {
                GLPopWindow(this, sourceList) { index ->
                    if (selectOrg != sourceList[index]) {
                        recordIds.clear()
                        tvBackSum.text = ""
                    }
                    selectOrg = sourceList[index]
                    tvOrg.text = sourceList[index].getShowName()
                    selectOrg?.let { getBalance(it.orgId) }
                }.apply {
                    setTitle("公司")
                    this.showPopupWindow(tvOrg)
                }


            }
        }

        findViewById<View>(R.id.layout_back_sum).setOnClickListener {
            showSelectDialog()

        }
        findViewById<View>(R.id.btn_submit).setOnClickListener {
            // The checks run in this order, so only the first missing item is reported; the
            // confirmation dialog appears only after all three pass.
            if (selectOrg == null) {
                showToast("请选择公司")
                return@setOnClickListener
            }
            if (recordIds.isEmpty()) {
                showToast("未选择退款金额")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(etReason.text.trim().toString())) {
                showToast("请填写退回原因")
                return@setOnClickListener
            }
            AffairDialogUtil.setGLDialog(this, "确定发起提现退回业务么？") { commitBack() }
        }
    }

    override fun initData() {
        getReturnOrg()
    }

    /**
     * On a failed result or an error, the fund field falls back to 0.00, so the balance of a
     * previously chosen organisation is not left showing.
     */
    private fun getBalance(orgId: String) {
        val params = mutableMapOf<String, Any>()
        params["orgId"] = orgId
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/privateAccount/balance/new",
            params,
            object : RxCallback(this@AccountBackActivity, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val accountDetailOrg = result.getData(AccountDetailVO::class.java)
                        tvFundSum.text =
                            MoneyUtils.getMoney(accountDetailOrg.withdrawableBalance.toString())
                    } else {
                        showToast(result.message)
                        tvFundSum.text = "0.00"
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                    tvFundSum.text = "0.00"
                }
            })
    }

    private fun getReturnOrg() {

        HttpManager.doGet("ideal-new-journal/api/journal/privateAccount/getReturnOrgList",
            mutableMapOf(),
            object : RxCallback(this@AccountBackActivity, false) {
                override fun onSuccess(result: RxResult?) {

                    // Only a response carrying data replaces the list; otherwise sourceList keeps
                    // its current contents.
                    if (result?.data != null) {
                        val returnAccountOrgs = result.getList(Array<ReturnAccountOrg>::class.java)
                        sourceList.clear()
                        sourceList.addAll(returnAccountOrgs!!)
                    }
                }
                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Reached only from the submit confirmation, after selectOrg was checked non-null, which the
     * !! below rely on. The back DTO is serialized to a JSON string and placed as a field of
     * AffairStartDTO, which is then serialized again as the request body.
     */
    private fun commitBack() {
        val reason = etReason.text.trim().toString()
        val backDto = AccountBackAffairDTO(
            recordIds,
            null,
            null,
            reason
        )

        val affairStartDTO = AffairStartDTO(
            GsonUtil.buildGson().toJson(backDto),
            "",
            "",
            selectOrg!!.orgId,
            selectOrg!!.orgName,
            "",
            "",
            AffairType.ACCOUNT_BACK.type
        )
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/start", GsonUtil.buildGson().toJson(affairStartDTO),
            object : RxCallback(this@AccountBackActivity) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        finish()
                        showToast("已成功提交余额退回操作")
                    } else {
                        showToast(result.getMessage())
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    //选择
    private fun showSelectDialog() {
        // Returns early when no organisation is picked or it has no record list, so a sum cannot
        // be chosen before an organisation is selected.
        val org = selectOrg ?: return
        if (org.recordList == null) return

        val dialog = Dialog(this, R.style.my_dialog)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_select_withdraw_back, null)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvCenter = view.findViewById<TextView>(R.id.tv_center)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)

        val adapter = SelectAdapter().apply {
            // The adapter works on the organisation's own Record objects, so checked flags persist
            // between openings of the dialog for the same organisation.
            setNewInstance(org.recordList)
            // 实时同步中间文案
            listener = object : CheckChangeListener {
                override fun check() {
                    // Example: with records of income 100.0 and 50.5 both checked, the centre text
                    // shows 150.5. It updates only on check changes, not when the dialog first
                    // opens.
                    val d = data.filter { it.isCheck }.sumOf { it.income }
                    tvCenter.text = MoneyUtils.getMoneyWithUnit(d)
                }
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter

        tvCancel.setOnClickListener { dialog.dismiss() }
        tvConfirm.setOnClickListener {
            // recordIds is rebuilt from scratch; with the same two records checked it becomes
            // their two ids and tvBackSum shows 150.5. Cancel leaves recordIds and the shown sum
            // untouched.
            recordIds.clear()
            var sum = 0.0
            adapter.data.forEach {
                if (it.isCheck) {
                    recordIds.add(it.recordId)
                    sum += it.income
                }
            }
            tvBackSum.text = MoneyUtils.getMoneyWithUnit(sum)
            dialog.dismiss()
        }

        dialog.setContentView(view)
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.DialogBottomAnimation)
        val lp = window!!.attributes
        lp.x = 0
        lp.y = -20
        lp.width = resources.displayMetrics.widthPixels
        // measure(0, 0) uses unspecified specs, so the height is the content's natural height plus
        // the navigation bar height, while the width spans the full screen.
        view.measure(0, 0)
        lp.height = view.measuredHeight + ScreenUtil.getNavigationBarHeight(this@AccountBackActivity)
        lp.alpha = 9f
        window.attributes = lp

        dialog.show()
    }

    /**
     * Called by SelectAdapter whenever a row's checked flag changes through user interaction.
     */
    interface CheckChangeListener { fun check() }

    // 内部适配器
    inner class SelectAdapter :
        BaseQuickAdapter<Record, BaseViewHolder>(R.layout.item_account_back_select) {

        var listener: CheckChangeListener? = null

        override fun convert(holder: BaseViewHolder, item: Record) {
            holder.setText(
                R.id.tv_content1,
                "可退金额：" + MoneyUtils.getMoneyWithUnit(item.income)
            )
                .setText(
                    R.id.tv_content2,
                    item.remark + ":" + item.recordTime
                )

            val cb = holder.getView<CheckBox>(R.id.check_box)
            cb.isChecked = item.isCheck

            // 避免因为 notifyItemChanged 导致的状态错乱
            cb.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) return@setOnCheckedChangeListener
                item.isCheck = isChecked
                listener?.check()
            }

            // A row tap toggles the flag directly and rebinds the row so the checkbox reflects it.
            // The checkbox listener ignores this change because the box itself is not pressed.
            holder.itemView.setOnClickListener {
                item.isCheck = !item.isCheck
                listener?.check()
                notifyItemChanged(holder.layoutPosition)
            }
        }
    }

}
