/*
 * Shows one labour contract and sends the user's decision on it: initData requests the detail for
 * contractId, ApproveContractDetailCallback fills the screen and wires the buttons, and
 * approveContract posts the decision, whose reply ApproveContractCheckCallback handles.
 */
package com.selmeria.affair.approve

import android.content.Context
import com.selmeria.affair.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager

class ApproveContractActivity: BaseTitleActivity() {


    /**
     * Assigned in initView and read by the detail callback for dialogs and the file preview; as
     * lateinit, reading it before then throws.
     */
    lateinit var context: Context

    @JvmField
    var contractId = ""

    @JvmField
    var entryApproveId = ""


    override fun getContentViewId(): Int {
        return R.layout.activity_approve_contract
    }

    override fun initView() {
        context = this

        titleView?.setTitle("劳动合同")


    }

    override fun initData() {
        val params :HashMap<String,Any> = HashMap()
        params["contractId"] = contractId
        HttpManager.doGet("ideal-new-user/api/direct/recruit/checkContract/detail",params,ApproveContractDetailCallback(this))
    }


    /**
     * action is 1 from the agree dialog and 2 from the reject dialog.
     */
    fun approveContract(action: Int){
        val params: MutableMap<String,Any> = mutableMapOf()
        params["contractId"] = contractId
        params["entryApproveId"] = entryApproveId
        params["action"] = action
        HttpManager.doPostJson("ideal-new-user/api/direct/recruit/checkContract/check",params,ApproveContractCheckCallback(this))
    }
}
