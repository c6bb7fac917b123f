/*
 * Lists the pending approval requests of one interest group and lets the viewer approve or reject
 * each one. The group id is injected under the key "id". initView wires the adapter's listener to
 * doApprove, and initData loads the list with getApproveList. After each successful approval, the
 * whole list is fetched again, so a handled request leaves the screen only when the server stops
 * returning it. Server and network errors are shown as toasts and leave the current list as it
 * was.
 */
package com.selmeria.entry.charmber.interest.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.selmeria.affair.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.entry.charmber.interest.adapter.InterestGroupApproveAdapter
import com.selmeria.entry.entity.InterestGroupApproveVO
import com.selmeria.http.RxResult
import com.selmeria.http.HttpManager
import com.selmeria.http.callback.RxCallback

class InterestGroupApproveActivity : BaseTitleActivity() {

    /**
     * Callers must pass the group id under the route key "id", not "groupId".
     */
    @Autowired(name = "id")
    @JvmField
    var groupId: String = ""

    /**
     * Both lateinit fields are assigned only when groupId is non-blank. initData checks the same
     * condition before getApproveList touches adapter.
     */
    lateinit var rvApprove: RecyclerView
    lateinit var adapter: InterestGroupApproveAdapter

    override fun getContentViewId(): Int {
        return com.selmeria.entry.gwy.R.layout.activity_interest_group_approve
    }

    override fun initView() {
        setTitle("审批列表")
        // With no group id, nothing can be loaded or approved, so the screen closes before any
        // view is wired.
        if (groupId.isNullOrBlank()) {
            finish()
            return
        }
        rvApprove = findViewById(R.id.rv_show_approve)
        rvApprove.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = InterestGroupApproveAdapter()
        adapter.listener = object : InterestGroupApproveAdapter.OnClickListener {
            override fun onClickReject(data: InterestGroupApproveVO) {
                // Status 2 rejects and status 1 agrees. The request's own type and approveId are
                // sent back, so the server can tell which join or leave request is meant.
                doApprove(2, data)
            }
            override fun onClickConfirm(data: InterestGroupApproveVO) {
                doApprove(1, data)
            }
        }
        rvApprove.adapter = adapter;
    }

    private fun doApprove(status: Int, data: InterestGroupApproveVO) {
        val params: MutableMap<String, Any?> = mutableMapOf()
        params["groupId"] = groupId
        params["approveId"] = data.approveId
        params["type"] = data.type
        // This screen collects no reason, so an empty string is always sent.
        params["reason"] = ""
        params["status"] = status

        HttpManager.doPostJson("ideal-new-org/api/interestGroup/doApprove",
            params, object : RxCallback(this, false) {
                override fun onSuccess(rxResult: RxResult) {
                    if (rxResult.isSuccess) {
                        showToast("审批完成")
                        // Reloads the list so the handled request and any server-side changes show
                        // up.
                        getApproveList()
                    } else {
                        showToast(rxResult.message)
                    }
                }
                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    override fun initData() {
        if (groupId.isNullOrBlank()) return
        getApproveList()
    }

    private fun getApproveList() {
        val params: MutableMap<String, Any?> = mutableMapOf()
        params["groupId"] = groupId

        HttpManager.doGet("ideal-new-org/api/interestGroup/approveList",
            params, object : RxCallback(this, false) {
                override fun onSuccess(rxResult: RxResult) {
                    if (rxResult.isSuccess) {
                        // Deserialises the payload through an array class. setNewInstance then
                        // replaces the adapter's whole list rather than appending to it.
                        var list = rxResult.getList<InterestGroupApproveVO>(Array<InterestGroupApproveVO>::class.java)
                        adapter.setNewInstance(list)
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
