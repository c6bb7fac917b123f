/*
 * Shows one account-back approval step as a sheet list and lets the approver agree to it or refuse
 * it. initData reads stepId from the intent and asks AccountBackPresenter for the handle detail.
 * The presenter then calls onHandleDetail, which fills the list, wires both buttons and requests
 * the company balance for the header. Both decisions send the detail's data, the stepId and the
 * remark typed into the sheet's single edit item. commitSuccess then closes the screen.
 */
package com.selmeria.affair.account

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmeria.affair.AffairDialogUtil
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.account.presenter.AccountBackPresenter
import com.selmeria.affair.account.view.AccountBackView
import com.selmeria.affair.base.AffairSheetAdapter
import com.selmeria.affair.entity.AffairSheetConstantUtils
import com.selmeria.affair.entity.model.AccountDetailVO
import com.selmeria.affair.entity.sheet.SheetSingleEdit
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils

class AccountBackApprovalActivity : BaseTitleActivity(), AccountBackView {

    lateinit var mBtnGoBack: Button
    lateinit var mBtnConfirm: Button
    lateinit var mRv: RecyclerView
    lateinit var mAdapter: AffairSheetAdapter
    var mList: List<MultiItemEntity>? = null
    var mPresenter: AccountBackPresenter? = null
    var mStepId: String? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_account_back_approve
    }

    override fun initView() {
        setTitle(getString(R.string.account_back_approval))
        // The header holds the balance label and tvSum. It is attached with setHeaderView, so it
        // is kept apart from the row data that setNewInstance later replaces.
        val headView =
            LayoutInflater.from(this).inflate(R.layout.affair_item_head_with_draw_sum, null)
        tvSum = headView.findViewById(R.id.tv_fund_sum)
        val tv = headView.findViewById<TextView>(R.id.tv_fund_desc)
        tv.text = "当前公司账户余额(元)"
        mRv = findViewById(R.id.recycler_view)
        mAdapter = AffairSheetAdapter(this, supportFragmentManager)
        mRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter.setHeaderView(headView)
        mRv.adapter = mAdapter
        mBtnGoBack = findViewById(R.id.btn_reject)
        mBtnConfirm = findViewById(R.id.btn_submit)

        titleView?.setRightText("辅助")
        titleView?.setRightTextVisibility(View.VISIBLE)
        titleView?.setOnClickRight {
            // Does nothing until the presenter holds a handle detail, so this title action only
            // works after loading. It then opens the contract screen for the detail's orgId.
            val handleDetail = mPresenter!!.handleDetail ?: return@setOnClickRight
            ARouter.getInstance()
                .build("/affair/activity_direct_recurit_contract")
                .withString("orgId", handleDetail.orgId)
                .navigation()

        }
    }

    override fun initData() {
        mPresenter = AccountBackPresenter(this)
        mStepId = intent.getStringExtra("stepId")
        // Without a stepId no detail is requested, so onHandleDetail never runs and both buttons
        // keep no listeners.
        mStepId?.also { mPresenter?.getHandleDetail(it) }
    }

    /**
     * The presenter calls this once the detail is loaded. The listeners are set here rather than
     * in initView, so each click handler closes over the loaded handleDetail.
     */
    override fun onHandleDetail() {
        val handleDetail = mPresenter!!.handleDetail ?: return
        val accountBackList = AffairSheetConstantUtils.getAccountBackList(handleDetail)
        mAdapter.setNewInstance(accountBackList)
        mBtnConfirm.setText(R.string.agree)
        mBtnGoBack.setText(R.string.refuse)
        mBtnConfirm.setOnClickListener {
            // Ignores a tap that ViewUtils.isFastClick flags as coming too soon after the last
            // one.
            if (ViewUtils.isFastClick()) return@setOnClickListener
            AffairDialogUtil.agreeAffair(this) {
                val data = handleDetail.data
                // Agree may send an empty remark; only refuse requires one.
                mPresenter!!.agreeData(data, mStepId!!, remark)
            }
        }

        mBtnGoBack.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            // Refusing needs an approval opinion, which is read from the sheet's edit item through
            // remark. An empty opinion stops here with a toast and no dialog.
            if (TextUtils.isEmpty(remark)) {
                showToast("请填写审批意见")
                return@setOnClickListener
            }
            AffairDialogUtil.refuseAffair(this) {
                val data = handleDetail.data
                mPresenter!!.refuseAffair(data, mStepId!!, remark)
            }
        }
        // The balance is fetched after the list is set, using the same detail's orgId and userId.
        getBalance(handleDetail.orgId, handleDetail.userId)
    }

    lateinit var tvSum: TextView
    /**
     * 获取余额
     */
    fun getBalance(orgId: String, userId: String) {

        // LinkedHashMap keeps orgId before userId in the posted JSON body.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["orgId"] = orgId
        map["userId"] = userId
        HttpManager.doPostJson("ideal-new-journal/api/journal/privateAccount/balance/new", map, object : RxCallback(context, false) {
            override fun onSuccess(result: RxResult) {
                // A reply can arrive and still report failure. In that case its message is toasted
                // and tvSum keeps its previous text.
                if (result.isSuccess()) {
                    val data = result.getData(AccountDetailVO::class.java)
                    tvSum.text = MoneyUtils.getMoney(data.balance)
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(code: Int, errorStr: String?) {
                showToast(errorStr)
            }
        })
    }

    /**
     * Scans the adapter rows in order and returns the text of the first SheetSingleEdit, so with
     * several edit items only the first counts. With no rows or no edit item the result is empty,
     * which blocks refusal.
     */
    val remark: String
        get() {
            if (mAdapter.data.isEmpty()) return ""
            for (multiItemEntity in mAdapter.data) {
                if (multiItemEntity is SheetSingleEdit) {
                    return multiItemEntity.text
                }
            }
            return ""

        }

    override fun getContext(): Context {
        return this
    }

    override fun showMessage(message: String?) {
        showToast(message)
    }

    /**
     * The presenter's success signal ends this screen.
     */
    override fun commitSuccess() {
        finish()
    }
}
