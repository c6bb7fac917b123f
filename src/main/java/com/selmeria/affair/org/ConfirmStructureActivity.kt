/*
 * Shows one organization-structure change plan, identified by stepId, and lets the user approve or
 * reject it. jumpType picks the endpoint family for every request: 503 uses the bloc endpoints and
 * 504 the structure endpoints. With any other value no request is sent and nothing loads. initData
 * starts the change-log request and then the approver-info request. The approve and refuse buttons
 * get listeners only after the change log loads successfully. A successful decision closes the
 * screen.
 */
package com.selmeria.affair.org

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.selmeria.affair.R
import com.selmeria.affair.entity.StructureApproveDTO
import com.selmeria.affair.entity.StructurePlanLogDTO
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils

class ConfirmStructureActivity : BaseTitleActivity() {

    /**
     * Sent as planId in every request. If it is null or empty, initView closes the screen and
     * initData loads nothing.
     */
    @JvmField
    @Autowired(name = "stepId")
    var stepId: String? = null

    // 503 and 504 select which set of org endpoints is used
    @JvmField
    @Autowired(name = "type")
    var jumpType = 0

    /**
     * tvCautions is made visible only when the approver info loads successfully.
     */
    private lateinit var tvCautions: TextView
    private lateinit var tvDesc: TextView
    private lateinit var btnRefuse: Button
    private lateinit var btnSubmit: Button



    override fun getContentViewId(): Int = R.layout.activity_confirm_structure

    override fun initView() {
        titleView?.setTitle("调整明细")
        tvCautions = findViewById(R.id.tv_caution)
        tvDesc = findViewById(R.id.tv_desc)
        btnRefuse = findViewById(R.id.btn_refuse)
        btnSubmit = findViewById(R.id.btn_submit)

        // finish() does not stop the caller. initData repeats this check so that no request goes
        // out without a planId.
        if (stepId.isNullOrEmpty()) {
            showToast("数据异常")
            finish()
        }
    }

    override fun initData() {
        if (stepId.isNullOrEmpty()) return
        getChangeLog()
        getApproveInfo()
    }

    private fun getApproveInfo() {
        val params = mutableMapOf<String, Any>()
        // stepId is non-empty here, because initData returns before calling this method when
        // stepId is null or empty.
        params["planId"] = stepId!!
        // An empty url marks an unsupported jumpType, and the check below then returns without
        // sending a request.
        val url = when (jumpType) {
            503 -> "ideal-new-org/api/org/blocNew/approveInfo"
            504 -> "ideal-new-org/api/org/structureNew/structurePlanApproveInfo"
            else -> ""
        }
        if (url.isEmpty()) return

        HttpManager.doGet(url, params, object : RxCallback(this, true) {
            override fun onSuccess(t: RxResult) {
                if (t.isSuccess) {
                    // getData maps the response payload onto StructureApproveDTO.
                    val dto = t.getData(StructureApproveDTO::class.java)

                    tvCautions.visibility = View.VISIBLE
                    // The two endpoint families name the organization field differently, so 503
                    // reads submitOrganizationName and 504 reads submitOrgName. For example, post
                    // A, user B and org C give "A-B 发起的【C】组织架构调整审核". Any other jumpType leaves the
                    // text unchanged but still makes the view visible.
                    when (jumpType) {
                        503 -> tvCautions.text = "${dto.submitPostName}-${dto.submitUserName} 发起的【${dto.submitOrganizationName}】组织架构调整审核"
                        504 -> tvCautions.text = "${dto.submitPostName}-${dto.submitUserName} 发起的【${dto.submitOrgName}】组织架构调整审核"
                    }
                } else {
                    showToast(t.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }

    /**
     * Loads the plan's change log, shows it as a numbered list, and only then wires the approve
     * and refuse buttons. 503 posts a form to the bloc endpoint, while 504 sends a GET with an
     * extra type=0. Any other jumpType does nothing, so the buttons never get listeners.
     */
    private fun getChangeLog() {
        when (jumpType) {
            503 -> {
                val params = mutableMapOf<String, String>()
                params["planId"] = stepId!!
                HttpManager.doPostForm(
                    "ideal-new-org/api/org/blocNew/logList",
                    params,
                    object : RxCallback(this, true) {
                        override fun onSuccess(t: RxResult) {
                            if (t.isSuccess) {
                                val list = t.getList(Array<StructurePlanLogDTO>::class.java)

                                var desc = ""
                                // indexOf returns the first element equal to it, so numbering
                                // starts at 1. For example, entries "x" and "y" give "1.x\n2.y\n",
                                // and entries that compare equal repeat the first one's number. An
                                // empty list leaves tvDesc empty.
                                list.forEach {
                                    desc += "${list.indexOf(it) + 1}.${it.logContent}"
                                    desc += "\n"
                                }

                                tvDesc.text = desc

                                // Listeners are set inside onSuccess. Tapping before the log
                                // arrives, or after it fails, therefore does nothing.
                                btnSubmit.setOnClickListener {
                                    if (ViewUtils.isFastClick()) return@setOnClickListener
                                    // Confirming calls approve with type "1". Cancelling only
                                    // dismisses the dialog.
                                    IOSDialog.Builder(this@ConfirmStructureActivity).setTitle("是否通过审批")
                                        .setPositiveButton("确定") { dialog, _ ->
                                            approve(stepId!!, "1")
                                            dialog.dismiss()
                                        }.setNegativeButton("取消") { dialog, _ ->
                                            dialog.dismiss()
                                        }.create().show()
                                }
                                btnRefuse.setOnClickListener {
                                    if (ViewUtils.isFastClick()) return@setOnClickListener
                                    // Confirming calls approve with type "2" to reject. Cancelling
                                    // only dismisses the dialog.
                                    IOSDialog.Builder(this@ConfirmStructureActivity).setTitle("是否拒绝审批")
                                        .setPositiveButton("确定") { dialog, _ ->
                                            approve(stepId!!, "2")
                                            dialog.dismiss()
                                        }.setNegativeButton("取消") { dialog, _ ->
                                            dialog.dismiss()
                                        }.create().show()
                                }

                            } else {
                                showToast(t.message)
                            }
                        }

                        override fun onError(errorCode: Int, errorMsg: String) {
                            showToast(errorMsg)
                        }
                    })
            }
            // Builds the same list and button wiring as the 503 branch, but through a GET request.
            504 -> {
                val params = mutableMapOf<String, Any>()
                params["planId"] = stepId!!
                // Only the 504 change-log request sends this fixed type=0. The "1" and "2" values
                // in approve are separate decision codes.
                params["type"] = 0
                HttpManager.doGet(
                    "ideal-new-org/api/org/structureNew/getChangeLogList",
                    params,
                    object : RxCallback(this, true) {
                        override fun onSuccess(t: RxResult) {
                            if (t.isSuccess) {
                                val list = t.getList(Array<StructurePlanLogDTO>::class.java)

                                var desc = ""
                                list.forEach {
                                    desc += "${list.indexOf(it) + 1}.${it.logContent}"
                                    desc += "\n"
                                }

                                tvDesc.text = desc

                                btnSubmit.setOnClickListener {
                                    if (ViewUtils.isFastClick()) return@setOnClickListener
                                    IOSDialog.Builder(this@ConfirmStructureActivity).setTitle("是否通过审批")
                                        .setPositiveButton("确定") { dialog, _ ->
                                            approve(stepId!!, "1")
                                            dialog.dismiss()
                                        }.setNegativeButton("取消") { dialog, _ ->
                                            dialog.dismiss()
                                        }.create().show()
                                }
                                btnRefuse.setOnClickListener {
                                    if (ViewUtils.isFastClick()) return@setOnClickListener
                                    IOSDialog.Builder(this@ConfirmStructureActivity).setTitle("是否拒绝审批")
                                        .setPositiveButton("确定") { dialog, _ ->
                                            approve(stepId!!, "2")
                                            dialog.dismiss()
                                        }.setNegativeButton("取消") { dialog, _ ->
                                            dialog.dismiss()
                                        }.create().show()
                                }

                            } else {
                                showToast(t.message)
                            }
                        }

                        override fun onError(errorCode: Int, errorMsg: String) {
                            showToast(errorMsg)
                        }
                    })
            }
        }

    }

    /**
     * Posts the decision as a form carrying planId and type. The dialogs pass "1" to approve and
     * "2" to reject. With an unsupported jumpType it returns without a request.
     */
    fun approve(planId: String, type: String) {
        val params = mutableMapOf<String, String>()
        params["planId"] = planId
        params["type"] = type

        val url = when (jumpType) {
            503 -> "ideal-new-org/api/org/blocNew/approve"
            504 -> "ideal-new-org/api/org/structureNew/structurePlanApprove"
            else -> ""
        }
        if (url.isEmpty()) return

        // The loading requests pass true as the second RxCallback argument, but this one passes
        // false.
        HttpManager.doPostForm(url, params, object : RxCallback(this, false) {
            override fun onSuccess(t: RxResult) {
                if (t.isSuccess) {
                    showToast("操作成功")
                    // The screen closes only after the server accepts the decision. On failure it
                    // stays open with a toast, so the user can tap again.
                    finish()
                } else {
                    showToast(t.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }

}
