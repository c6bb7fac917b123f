/*
 * Shows the department work-group approval entries for one approval step and lets the user agree
 * to or refuse the checked entries in bulk. stepId, taken from the launch intent, keys the detail
 * request in initData, and a successful response creates the adapter and attaches it to the list.
 * Both buttons lead to commitData, which collects the checked rows, asks for confirmation in a
 * dialog, and posts their approveIds with a type code. A successful post closes the screen.
 */
package com.selmeria.affair.org

import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmeria.affair.R
import com.selmeria.affair.entity.DepartmentApproveDTO
import com.selmeria.affair.org.adapter.WorkGroupApproveAdapter
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils

class WorkGroupApproveActivity : BaseTitleActivity() {
    @JvmField
    var stepId: String? = null

    private lateinit var btnRefuse: Button
    private lateinit var btnSubmit: Button
    lateinit var recyclerView: RecyclerView
    /**
     * Assigned only when the detail request succeeds, so it stays uninitialized while the request
     * is pending or after it fails; commitData checks isInitialized before reading it.
     */
    lateinit var adapter: WorkGroupApproveAdapter

    override fun getContentViewId(): Int {
        return R.layout.activity_work_group_approve
    }

    override fun initView() {
        titleView?.title = "工作组管理审批"
        // finish() does not return from this method, so the view binding below still runs for an
        // empty stepId.
        if (stepId.isNullOrEmpty()) {
            showToast("数据异常")
            finish()
        }
        btnRefuse = findViewById(R.id.btn_refuse)
        btnSubmit = findViewById(R.id.btn_submit)
        recyclerView = findViewById(R.id.rv_list)
        recyclerView.layoutManager = LinearLayoutManager(this)

        btnRefuse.setOnClickListener {
            // Taps that isFastClick reports as too quick are dropped before any dialog opens.
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            commitData(false)
        }
        btnSubmit.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            commitData(true)
        }
    }

    private fun commitData(isAgree: Boolean) {
        val prepareData = mutableListOf<DepartmentApproveDTO>()
        // Uses an empty list while the adapter is uninitialized, and keeps only
        // DepartmentApproveDTO rows whose checked flag is set; for example, 5 rows with 2 checked
        // give 2 entries.
        for (i in if (::adapter.isInitialized) adapter.data else emptyList<Any>()) {
            if(i is DepartmentApproveDTO && i.checked){
                prepareData.add(i)
            }
        }
        // With nothing checked, only a toast is shown and no dialog or request follows.
        if(prepareData.isNullOrEmpty()){
            showToast("请选择一个审批后提交")
            return
        }

        IOSDialog.Builder(this)
                .setTitle("确定${if (isAgree) "同意" else "拒绝"}${prepareData.size}个部门的工作组管理审批吗？")
                .setPositiveButton("确定") { dialog, _ ->
                    dialog.dismiss()

                    val map = LinkedHashMap<String, Any?>()
                    // approveIds keep the adapter's row order, and type is 1 for agree and 2 for
                    // refuse.
                    map["approveIds"] = prepareData.map { it.approveId }
                    map["type"] = if (isAgree) 1 else 2
                    HttpManager.doPostJson("ideal-new-org/api/org/departmentEditNew/approveWorkGroupPlan", map, object : RxCallback(this@WorkGroupApproveActivity, true) {
                        override fun onSuccess(result: RxResult) {
                            showToast("操作成功")
                            finish()
                        }

                        // On failure the screen stays open with the selection intact, so the user
                        // can retry.
                        override fun onError(errorCode: Int, errorMsg: String?) {
                            showToast(errorMsg)
                        }

                    })
                }
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                .create().show()
    }

    override fun initData() {
        // This guard also keeps the !! in getDataNetwork from throwing on a missing stepId.
        if (stepId.isNullOrEmpty()) {
            return
        }
        getDataNetwork()
    }

    private fun getDataNetwork() {
        val map = LinkedHashMap<String, Any>()
        map["bizId"] = stepId!!
        HttpManager.doGet("ideal-new-org/api/org/departmentEditNew/getDepartmentWorkGroupApproveDetail", map, object : RxCallback(this@WorkGroupApproveActivity, false) {
            override fun onSuccess(result: RxResult) {
                // A transport success can still carry isSuccess false; its message is then toasted
                // and no adapter is created.
                if (result.isSuccess) {
                    val list = result.getList(Array<DepartmentApproveDTO>::class.java)
                    adapter = WorkGroupApproveAdapter()
                    adapter.setNewInstance(list)
                    recyclerView.adapter = adapter
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }

        })
    }

}
