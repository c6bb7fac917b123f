/*
 * Shows the review screen for one personal withdrawal request and lets the reviewer approve it
 * with bill lines and a prepaid income tax, or send it back with a reason. initData builds the
 * presenter and asks it for the handling detail of stepId. getCheckDetail then reads handleDetail
 * and handleData from the presenter and fills in the amounts, applicant, remark, first suggestion,
 * attachments and tax fields. refreshIncome runs on each tax edit and bill-line change to
 * recompute the taxable and final amounts. On approval, confirmCheck checks checkBillList, builds
 * an AffairWithDrawCheck from handleData and the on-screen amounts, and hands its JSON to the
 * presenter.
 */
package com.selmeria.affair.fund

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.account.RemarkInformationActivity
import com.selmeria.affair.account.WithdrawalApprovalActivity
import com.selmeria.affair.entity.AffairWithDrawCheck
import com.selmeria.affair.entity.Detail
import com.selmeria.affair.entity.HandleDetailData
import com.selmeria.affair.entity.StepDetail
import com.selmeria.affair.fund.adapter.CheckDetailAdapter
import com.selmeria.affair.fund.presenter.FundWithDrawCheckPresenter
import com.selmeria.affair.fund.view.FundWithDrawCheckView
import com.selmeria.base.BaseActivity
import com.selmeria.common.fragment.NewPhotoFragment
import com.selmeria.common.view.IOSDialog
import com.selmeria.helper.ToastHelper
import com.selmeria.http.GsonUtil
import com.selmeria.utils.ViewUtils

class FundWithDrawCheckActivity : BaseActivity(), FundWithDrawCheckView {
    /**
     * Created only when handleData has attachments, so reading it before getCheckDetail has run
     * that branch throws the lateinit exception.
     */
    private lateinit var mPhotoFragment: NewPhotoFragment
    lateinit var tvWithDrawFinal: TextView
    lateinit var editTextIncome:EditText
    lateinit var tvTaxShould: TextView
    lateinit var tvAmount: TextView
    /**
     * Filled from the "stepId" extra by the autowired injector, and initData dereferences it with
     * !!, so it must be set before initData runs.
     */
    var stepId: String ?= null
    /**
     * Created in initData; the title's right click and every dialog callback read it, so they rely
     * on initData having run first.
     */
    lateinit var checkPresenter: FundWithDrawCheckPresenter
    /**
     * Bill lines entered by the reviewer. They are handed to the adapter, validated in
     * confirmCheck, summed in refreshIncome and sent as-is in the submitted payload.
     */
    var checkBillList: MutableList<Detail> = ArrayList()


    override fun getContentViewId(): Int {
        return R.layout.activity_fund_with_draw_check
    }

    override fun initView() {
        setTitle("个人提现核票处理")
        titleView.setRightTextVisibility(View.VISIBLE)
        titleView.setRightText("辅助")
        val activity = this
        // Opens the approval helper for the applicant's user, org, department and post, and does
        // nothing until the presenter has a handleDetail.
        titleView.setOnClickRight {
            if (activity.checkPresenter.handleDetail != null) {
                val intent = Intent(activity, WithdrawalApprovalActivity::class.java)
                intent.putExtra("userId", activity.checkPresenter.handleDetail?.userId)
                intent.putExtra("orgId", activity.checkPresenter.handleDetail?.orgId)
                intent.putExtra("departmentId", activity.checkPresenter.handleDetail?.departmentId)
                intent.putExtra("postId", activity.checkPresenter.handleDetail?.postId)
                activity.startActivity(intent)
            }
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            // Drops rapid repeat taps so the confirmation dialog is not stacked twice.
            if(ViewUtils.isFastClick()){
                return@setOnClickListener
            }
            IOSDialog.Builder(this@FundWithDrawCheckActivity.getContext())
                    .setTitle(R.string.string_attation)
                    .setMessage(R.string.string_tip_can_goback_withdraw)
                    .setCancelable(false)
                    .setPositiveButton(R.string.confirm) { di, _ ->
                        confirmCheck()
                        // The dialog closes even when confirmCheck stops on a validation message,
                        // so the reviewer must tap submit again after correcting.
                        di.dismiss()
                    }
                    .setNegativeButton(R.string.cancel) { di, _ -> di.dismiss() }
                    .create().show()
        }
        findViewById<Button>(R.id.btn_go_back).setOnClickListener {
            if(ViewUtils.isFastClick()){
                return@setOnClickListener
            }
            val inflate=layoutInflater.inflate(R.layout.affair_dialog_input_text,null)
            val text=inflate.findViewById<EditText>(R.id.edittext)
            IOSDialog.Builder(this@FundWithDrawCheckActivity.getContext())
                    .setTitle(R.string.string_tip_go_back)
                    .setContentView(inflate)
                    .setCancelable(false)
                    .setPositiveButton(R.string.confirm) { di, _ ->
                       if(TextUtils.isEmpty(text.text.trim().toString())){
                           showMessage("请填写退回原因")
                           // Returning before dismiss keeps the dialog open, so an empty or
                           // whitespace-only reason is never sent.
                           return@setPositiveButton
                       }
                        checkPresenter.goBackAffair(text.text.trim().toString())
                        di.dismiss()
                    }
                    .setNegativeButton(R.string.cancel) { di, _ -> di.dismiss() }
                    .create().show()
        }
        tvTaxShould = findViewById(R.id.tv_tax_should_pay)
        tvWithDrawFinal = findViewById(R.id.tv_tax_with_draw_final)
        tvAmount=findViewById(R.id.tv_with_draw_sum)
        editTextIncome=findViewById(R.id.et_tax_income)

    }

    override fun initData() {
        checkPresenter = FundWithDrawCheckPresenter(this)
        checkPresenter.getHandleDetail(stepId!!)
    }

    private fun confirmCheck() {
        //校验账单明细
        checkBillList.forEach {
            // Validation stops at the first incomplete line. A freshly added row Detail(0, "", 0,
            // 0.0, ...) fails here first, so an untouched row blocks submission.
            if (it.expenseTypeId == 0) {
                showMessage("请选择费用类型")
                return
            }
            if (it.subjectId == 0) {
                showMessage("请选择记账科目")
                return
            }
            // Exact comparison, so any nonzero amount, including a negative one, passes.
            if (it.ticketAmount == 0.toDouble()) {
                showMessage("请输入核票金额")
                return
            }
        }
        var amount=0.toDouble()
        var inputTax=0.toDouble()
        val handleData = checkPresenter.handleData
        // For type 2 the full request amount is submitted with zero tax, which matches the hidden
        // tax section in getCheckDetail. Otherwise the tax comes from the input and the amount
        // comes from the displayed final value.
        if (checkPresenter.handleData.type == 2) {
            amount=handleData.amount
            inputTax=0.toDouble()
        } else {
            if ( findViewById<EditText>(R.id.et_tax_income).text.isNullOrEmpty()) {
                showMessage("请输入个税预交金额")
                return
            }
            inputTax=findViewById<EditText>(R.id.et_tax_income).text.trim().toString().toDouble()
            if(!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_tax_with_draw_final).text.trim())){
                // If the final-amount view is blank, amount stays 0.0 in the payload.
                amount=MoneyUtils.getMoneyDouble(findViewById<TextView>(R.id.tv_tax_with_draw_final).text.trim().toString())
            }
        }
        val check:AffairWithDrawCheck
        // Arguments are positional, so their order must match the constructor parameters of
        // AffairWithDrawCheck.
        check = AffairWithDrawCheck(
            handleData.affairId,
            amount,
            handleData.attachmentList,
            checkBillList,
            handleData.fundWithdrawId,
            handleData.remark,
            inputTax,
            handleData.type
        )
        val json = GsonUtil.buildGson().toJson(check)
        checkPresenter.agreeAffairWithDraw(json)
    }

    override fun getContext(): Context {
        return this
    }


    override fun getCheckDetail() {
        // The callback is a no-op until the presenter holds a handleDetail.
        val handleDetail = checkPresenter.handleDetail
        if (handleDetail == null)
            return
        //获取费用类型选择器和记账科目
        checkPresenter.getChoose(handleDetail.orgId)
        checkPresenter.getSubjects(handleDetail.orgId)
        val handleData = checkPresenter.handleData
        //基本信息部分
        //提现金额
        tvAmount.setText(MoneyUtils.getMoney(handleData.amount))
        //申请人
        findViewById<TextView>(R.id.tv_poster_name).setText(handleDetail.orgName + "-" + handleDetail.userName)
        //申请时间
        findViewById<TextView>(R.id.tv_create_time).setText(handleDetail.createTime)
        //备注
        findViewById<TextView>(R.id.tv_remark).setText(handleData.remark)
        //图片列表
        val llImageList = findViewById<View>(R.id.ll_image_list)
        //个税部分
        val llTax = findViewById<View>(R.id.rl_layout_tax)
        // Hidden together with the tax block for type 2, since that type submits no tax.
        val taxShouldPay = findViewById<View>(R.id.layout_tax_should_pay)

        if (handleDetail.stepDetailList.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_suggestion).setVisibility(View.VISIBLE)
            // Only the first entry of stepDetailList is shown. Tapping the row opens
            // RemarkInformationActivity with the full text.
            val stepDetail = handleDetail.stepDetailList[0]
            val textView = findViewById<TextView>(R.id.tv_suggestion)
            setSuggestion(stepDetail, textView)
            val activity=this
            findViewById<View>(R.id.layout_suggestion).setOnClickListener {
                RemarkInformationActivity.lauch(activity, findViewById<TextView>(R.id.tv_suggestion).text.toString())
            }
        }else{
            findViewById<TextView>(R.id.tv_suggestion).setVisibility(View.GONE)
            findViewById<View>(R.id.layout_suggestion).setVisibility(View.GONE)
        }

        // An empty remark shows the placeholder "无" and registers no click handler. A non-empty
        // remark becomes tappable to read in full.
        if (handleData.remark.isEmpty()) {
            findViewById<TextView>(R.id.tv_remark).text = "无"
        } else {
            findViewById<TextView>(R.id.tv_remark).text = handleData.remark
            val activity=this
            findViewById<View>(R.id.rl_remark).setOnClickListener {
                RemarkInformationActivity.lauch(activity, handleData.remark)
            }
        }
        if (handleData.type == 2) {
            llTax.visibility = View.GONE
            taxShouldPay.visibility = View.GONE
        } else {
            llTax.visibility = View.VISIBLE
            taxShouldPay.visibility = View.VISIBLE
        }
        // The bill list and the withdrawal-type row appear only when there are attachments.
        // Without them initCheckBill never runs, checkBillList stays empty and confirmCheck's line
        // checks pass trivially.
        if (handleData.attachmentList.isNotEmpty()) {
            llImageList.visibility = View.VISIBLE
            // Mode 1, a cap of 5 and the attachment list go to the fragment through its arguments
            // bundle.
            mPhotoFragment = NewPhotoFragment()
            mPhotoFragment.setmMaxCount(5)
            val bundle = Bundle()
            bundle.putInt("mode", 1)
            bundle.putString("name", getString(R.string.string_title_proof))
            bundle.putParcelableArrayList("attachment_list", handleData.attachmentList)
            mPhotoFragment.setArguments(bundle)
            supportFragmentManager.beginTransaction().also {
                it.replace(
                    R.id.attachment_layout,
                    mPhotoFragment
                )
                // Because the transaction is on the back stack, the first back press pops the
                // photo fragment instead of closing the screen.
                it.addToBackStack(null)
                it.commit()
            }
            findViewById<View>(R.id.rv_check_bill).visibility = View.VISIBLE
            initCheckBill(handleData)
            findViewById<View>(R.id.layout_with_draw_type).setVisibility(View.VISIBLE)
            val withDrawType = getWithDrawType(handleData.type)
            findViewById<TextView>(R.id.tv_with_draw_type).setText(withDrawType)
        } else {
            llImageList.visibility = View.GONE
            findViewById<View>(R.id.rv_check_bill).setVisibility(View.GONE)
            findViewById<View>(R.id.layout_with_draw_type).setVisibility(View.GONE)
        }
        //个税部分
        tvTaxShould.text = MoneyUtils.getMoney(handleData.amount)
        // Both views start at the full request amount. The refreshIncome call at the end of this
        // method overwrites them.
        tvWithDrawFinal.text = MoneyUtils.getMoney(handleData.amount)
        // Set before the watcher is attached, so this prefill triggers no recalculation. The
        // explicit refreshIncome below does that work.
        editTextIncome.setText(MoneyUtils.getMoney(handleData.inputTax))
                // Two hooks run on each edit: onTextChanged calls refreshIncome, and
                // afterTextChanged recomputes the final amount from the displayed withdrawal
                // amount. For example, with a withdrawal of 1000 and tax input 200, the final
                // amount shows 800.
                editTextIncome.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        // Text that does not parse as a number, such as a lone ".", leaves the
                        // final amount as it was.
                        val income = s.toString().toDoubleOrNull() ?: return
                        tvWithDrawFinal.text = MoneyUtils.getMoney(
                            MoneyUtils.getMoneyDouble(tvAmount.text.toString()) - income
                        )
                    }
                }

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    refreshIncome(
                        tvTaxShould,
                        editTextIncome,
                        tvWithDrawFinal,
                        checkBillList,
                        handleData
                    )
                }

            }
        )
        // Brings the taxable and final amounts in line with the seeded bill row and the prefilled
        // tax on first display.
        refreshIncome(
            tvTaxShould,
            editTextIncome,
            tvWithDrawFinal,
            checkBillList,
            handleData
        )
    }

    private fun setSuggestion(data: StepDetail, textView: TextView) {
        // Org and user are joined with "-", but the suggestion follows the user name with no
        // separator.
        textView.text = data.orgName + "-" + data.userName + data.suggestion
    }

    override fun commitFinish() {
        finish()
    }

    private fun initCheckBill(handleData: HandleDetailData) {
        val rvCheckBill = findViewById<RecyclerView>(R.id.rv_check_bill)
        rvCheckBill.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val checkDetailAdapter = CheckDetailAdapter()
        checkDetailAdapter.mActivity = this
        checkDetailAdapter.presenter = checkPresenter
        val footerView =
            layoutInflater.inflate(R.layout.affair_item_foot_check_detail, null)
        val tvAdd = footerView.findViewById<TextView>(R.id.tv_add)
        // Seeds one blank row so the list opens with an entry to fill. That row must be completed
        // before confirmCheck accepts the request.
        checkBillList.add(Detail(0, "", 0, 0.0, 0, "", 0.0))
        tvAdd.setOnClickListener {
            if(ViewUtils.isFastClick()){
                return@setOnClickListener
            }
            checkBillList.add(Detail(0, "", 0, 0.0, 0, "", 0.0))
            // Appends a blank row and reports the insert at the new last index of checkBillList.
            checkDetailAdapter.notifyItemInserted(checkBillList.size - 1)
        }
        checkDetailAdapter.setFooterView(footerView)
        // Edits inside the bill rows call refreshIncome, so the taxable amount follows the bill
        // total.
        checkDetailAdapter.onInputChange = object : CheckDetailAdapter.OnInputChange {
            override fun onChanged() {
                refreshIncome(
                    tvTaxShould,
                    editTextIncome,
                    tvWithDrawFinal,
                    checkBillList,
                    handleData
                )
            }
        }
        checkDetailAdapter.setNewInstance(checkBillList)
        rvCheckBill.adapter = checkDetailAdapter
    }

    /**
     * Taxable amount is the request amount minus the summed ticket amounts, while the final amount
     * is the request amount minus the tax only. For example, with amount 1000, bills 250 + 150 and
     * tax 50, the taxable amount shows 600 and the final amount shows 950.
     */
    private fun refreshIncome(
        tvTaxShould: TextView,
        editTextIncome: EditText,
        tvWithDrawFinal: TextView,
        checkBillList: List<Detail>,
        handleData: HandleDetailData
    ) {
        //刷新应纳税额
        val checkBillAmount = getCheckBillAmount(checkBillList)
        tvTaxShould.setText(MoneyUtils.getMoney(handleData.amount - checkBillAmount))
        val inputIncome = editTextIncome.text.trim().toString().toDoubleOrNull()
        if (inputIncome != null) {
            // The tax is compared with the formatted taxable text parsed back, not the raw
            // difference.
            if (inputIncome > MoneyUtils.getMoneyDouble(tvTaxShould.text.trim().toString())) {
                showMessage(" 个税预缴预扣不可大于应税金额")
                // Clearing the field fires the watcher again. The empty text then takes the else
                // branch and resets the final amount to the full request amount.
                editTextIncome.setText("")
            } else {
                val calculateIncome = MoneyUtils.getMoney(
                    handleData.amount - inputIncome
                )
                tvWithDrawFinal.setText(calculateIncome)
            }
        } else {
            tvWithDrawFinal.setText(MoneyUtils.getMoney(handleData.amount))
        }
    }

    /**
     * Sums the ticketAmount of every line and returns 0.0 for an empty list.
     */
    private fun getCheckBillAmount(checkBillList: List<Detail>): Double {
        var amount = 0.toDouble()
        checkBillList.forEach {
            amount += it.ticketAmount
        }
        return amount
    }

    /**
     * Only types 1 and 2 have a label. Any other type yields an empty string.
     */
    private fun getWithDrawType(type: Int): String {
        return when (type) {
            1 -> getString(R.string.string_with_draw_num)
            2 -> getString(R.string.string_with_bill_num)
            else -> ""
        }
    }

    /**
     * Builds a new ToastHelper on each call.
     */
    override fun showMessage(message: String) {
        ToastHelper(this).showToast(message)
    }

    /**
     * Progress callbacks from the presenter are accepted but show nothing.
     */
    override fun showProgress(message: String) {

    }

    override fun dismissProgress() {

    }

}
