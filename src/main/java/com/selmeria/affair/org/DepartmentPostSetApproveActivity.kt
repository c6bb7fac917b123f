/*
 * Shows the post-setting approval rows for one step and lets the user approve or refuse the
 * checked ones. The stepId extra is sent as bizId to load rows into the adapter, and submitting
 * posts all checked rows' approveIds in one batch with type 1 or 2. A successful submit closes the
 * screen, while load or submit errors only show a toast.
 */
package com.selmeria.affair.org

import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.selmeria.affair.R
import com.selmeria.affair.entity.DepartmentApproveDTO
import com.selmeria.affair.org.adapter.DepartmentPostSetApproveAdapter
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils

/**
 * 岗位管理审批 - 列表用的stepId
 */
@Route(path = "/affair/activity_department_post_set_approve")
class DepartmentPostSetApproveActivity : BaseTitleActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var btnRefuse: Button
    private lateinit var btnSubmit: Button
    /**
     * Holds the displayed rows: getDataNetwork replaces them, and commitData reads the checked
     * ones back out of it.
     */
    private lateinit var adapter: DepartmentPostSetApproveAdapter

    /**
     * Filled from the intent extra of the same name and sent as bizId; it stays null when the
     * extra is absent.
     */
    @JvmField
    @Autowired(name = "stepId")
    var stepId: String? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_department_post_set_approve
    }

    override fun initView() {
        setTitle("岗位管理审批")
        // finish() only asks the screen to close, so the rest of initView still runs and the
        // lateinit views below are still assigned; initData then skips loading.
        if (stepId.isNullOrEmpty()){
            showToast("数据异常")
            finish()
        }

        btnRefuse = findViewById(R.id.btn_refuse)
        btnSubmit = findViewById(R.id.btn_submit)
        recyclerView = findViewById(R.id.rv_list)

        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = DepartmentPostSetApproveAdapter()
        recyclerView.adapter = adapter

        btnRefuse.setOnClickListener {
            // 防止连续点击重复提交
            if (ViewUtils.isFastClick()) return@setOnClickListener
            commitData(false)
        }
        btnSubmit.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            commitData(true)
        }
    }

    override fun initData() {
        // Keeps the stepId!! in getDataNetwork from throwing when no step id was passed.
        if (stepId.isNullOrEmpty()) return
        getDataNetwork()
    }

    private fun getDataNetwork() {
        val map = mutableMapOf<String, Any>()
        map["bizId"]=stepId!!

        HttpManager.doGet(
            "ideal-new-org/api/org/departmentEditNew/getDepartmentPostSetApproveDetail",
            map,
            object : RxCallback(this,false){
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        // The response is parsed as an array of DepartmentApproveDTO and swapped
                        // in as the adapter's full row list.
                        val list = result.getList(Array<DepartmentApproveDTO>::class.java)
                        adapter.setNewInstance(list)
                    }else{
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }

    private fun commitData(isAgree: Boolean) {
        // Only rows whose checked flag is set are submitted; with none checked the user gets a
        // prompt and nothing is sent.
        val data = adapter.data.filterIsInstance<DepartmentApproveDTO>().filter {
            it.checked
        }
        if (data.isNullOrEmpty()){
            showToast("请选择一个审批后提交")
            return
        }
        // The title counts selected rows, not ids, so two selected departments show 2 even if they
        // carry three approve ids.
        IOSDialog.Builder(this)
            .setTitle("确定${if (isAgree) "同意" else "拒绝"}${data.size}个部门的工作组管理审批吗？")
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                val map = mutableMapOf<String, Any?>()
                val lst = arrayListOf<Any?>()
                // Each row may hold several approve ids, so they are flattened into one list: rows
                // with [a, b] and [c] send approveIds [a, b, c].
                data.forEach {
                    lst.addAll(it.approveIds)
                }
                map["approveIds"] = lst
                // 1 marks approval and 2 refusal, matching the button that started the submit.
                map["type"] = if (isAgree) 1 else 2
                HttpManager.doPostJson(
                    "ideal-new-org/api/org/departmentEditNew/approvePostPlan",
                    map,
                    object : RxCallback(this,true){
                        override fun onSuccess(result: RxResult) {
                            showToast("操作成功")
                            finish()
                        }

                        override fun onError(errorCode: Int, errorMsg: String?) {
                            // On failure the screen stays open with the selection intact, so the
                            // user can submit again.
                            showToast(errorMsg)
                        }
                    }
                )
            }
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .create().show()
    }
}
