/*
 * Shows the details of a completed account deposit step and lets the user confirm that the funds
 * were received. initData reads stepId and bizType from the intent and stops silently if either is
 * missing. Otherwise getAffairData loads the details from one of two endpoints, chosen by bizType.
 * setAffairData then turns the details into list rows and wires up the confirm button. Confirming
 * posts the same bizId and bizType to the receive endpoint and closes the page on success. The
 * back and temporary-save buttons are hidden, so confirming is the only in-page action.
 */
package com.selmeria.affair.deposit

import android.text.TextUtils
import android.view.View

import com.selmeria.affair.R
import com.selmeria.affair.base.BaseFromActivity
import com.selmeria.affair.entity.AccountDepositCompleteData
import com.selmeria.affair.entity.AffairSheetConstantUtils
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils

/**
 * 账户充值完成页面
 */
class AccountDepositCompleteActivity : BaseFromActivity() {

    var mBizType = 0
    var mData: AccountDepositCompleteData? = null

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.invoice_complete));
        mBtnGoBack.visibility = View.GONE
        mBtnTempSave.visibility = View.GONE
    }

    override fun isShowFooterView(): Boolean {
        return true
    }

    override fun getHeadView(): View? {
        return null
    }

    override fun initData() {
        mStepId = intent.getStringExtra("stepId")
        mBizType = intent.getIntExtra("bizType", 0)
        // A missing bizType extra defaults to 0, so 0 is treated as absent. In that case nothing
        // is requested and the list stays empty.
        if (TextUtils.isEmpty(mStepId) || mBizType == 0) return
        getAffairData()
    }

    private fun getAffairData() {
        val map: MutableMap<String, Any> = HashMap()
        map["bizId"] = mStepId
        map["bizType"] = mBizType
        // Only bizType 221 reads receiveInfo. Every other nonzero value, for example 222, uses the
        // department-user endpoint.
        val url = if (mBizType == 221) {
            "ideal-new-journal/api/journal/fundVerify/receiveInfo"
        } else {
            "ideal-new-journal/api/journal/fundVerify/receiveInfoOfDepartmentUser"
        }
        HttpManager.doPostJson(url, map, object : RxCallback(this) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    mData = result.getData(AccountDepositCompleteData::class.java)
                    setAffairData()
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }

    private fun setAffairData() {
        if (mData == null) return
        mList = AffairSheetConstantUtils.getAccountDepositCompleteList(mData!!)
        mAdapter.setNewInstance(mList)
        mBtnConfirm.setText(R.string.sure)
        // The confirm action is attached only after data has loaded. isFastClick drops quick
        // repeat taps so the receive request is not sent twice in a row.
        mBtnConfirm.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            receiverAmount()
        }
    }

    /**
     * 确认无误 并提交
     */
    private fun receiverAmount() {
        val map: MutableMap<String, Any> = HashMap()
        map["bizId"] = mStepId
        map["bizType"] = mBizType
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/fundVerify/receive",
            map, object : RxCallback(this) {
                override fun onSuccess(rxResult: RxResult) {
                    if (rxResult.isSuccess()) {
                        showToast("已成功确认")
                        // The page closes only on success, so after a failure or an error toast
                        // the user can tap confirm again.
                        finish()
                    } else {
                        showToast(rxResult.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }
}
