/*
 * Lists the basic-info approval rows of one department-setting step, opens a row's detail screen
 * on click, and approves or refuses the checked rows in one batch. The rows live in the list
 * field, which the adapter displays. getData refills that field on every onResume, so returning
 * from the detail screen reloads the step. Submitting posts one approveId per checked row with
 * type 1 or 2 and closes the screen on success.
 */
package com.selmeria.affair.org

import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.affair.R
import com.selmeria.affair.entity.DepartmentSetApproveDetailVO
import com.selmeria.affair.org.adapter.DepartmentSetApproveAdapter
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils

/**
 * 部门设置审批 - 基本信息列表用的stepId
 */
@Route(path = "/affair/activity_department_set_approve")
class DepartmentSetApproveActivity : BaseTitleActivity() {

    private lateinit var rvList: RecyclerView
    private lateinit var btnRefuse: Button
    private lateinit var btnSubmit: Button
    private lateinit var adapter: DepartmentSetApproveAdapter

    @JvmField
    @Autowired(name = "stepId")
    var stepId: String? = null

    /**
     * The adapter is given this same instance, so getData fills it in place and the item click
     * reads list[position]; swapping in a new list object would break both.
     */
    val list = mutableListOf<DepartmentSetApproveDetailVO>()

    override fun getContentViewId(): Int {
        return R.layout.activity_department_set_approve
    }

    override fun initView() {
        setTitle("部门设置审批")
        btnRefuse = findViewById(R.id.btn_refuse)
        btnSubmit = findViewById(R.id.btn_submit)
        rvList = findViewById(R.id.rv_list)

        rvList.layoutManager = LinearLayoutManager(this)
        adapter = DepartmentSetApproveAdapter()
        adapter.setNewInstance(list)
        // Opens the detail route with the clicked row passed as the parcelable extra "data".
        adapter.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance().build("/affair/activity_department_set_approve_item")
                .withParcelable("data",list[position])
                .navigation()
        }
        rvList.adapter = adapter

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

    /**
     * Loading here rather than in initData refreshes the rows every time the screen comes back to
     * the front.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }
    private fun commitData(isAgree: Boolean) {
        // Only checked rows are sent; with none checked a prompt is shown and no request goes out.
        val data = adapter.data.filterIsInstance<DepartmentSetApproveDetailVO>().filter {
            it.checked
        }
        if (data.isNullOrEmpty()){
            showToast("请选择一个审批后提交")
            return
        }
        IOSDialog.Builder(this)
            .setTitle("确定${if (isAgree) "同意" else "拒绝"}${data.size}个部门设置审批吗？")
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                val map = mutableMapOf<String, Any?>()
                val lst = arrayListOf<Any?>()
                // Each checked row contributes exactly one approveId, so three checked rows send a
                // list of three ids.
                data.forEach {
                    lst.add(it.approveId)
                }
                map["approveIds"] = lst
                // 1 means approve and 2 means refuse.
                map["type"] = if (isAgree) 1 else 2
                HttpManager.doPostJson(
                    "ideal-new-org/api/org/departmentEditNew/approveBaseInfoPlan",
                    map,
                    object : RxCallback(this,true){
                        override fun onSuccess(result: RxResult) {
                            showToast("操作成功")
                            finish()
                        }

                        override fun onError(errorCode: Int, errorMsg: String?) {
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
    private fun getData(){
        // Clearing and notifying first removes the old rows before the request, so a failed reload
        // leaves an empty list rather than stale rows.
        list.clear()
        adapter.notifyDataSetChanged()
        val map = mutableMapOf<String, Any>()
        // stepId must arrive through the stepId extra; nothing guards it here, and the !! throws
        // if it is null.
        map["bizId"]=stepId!!
        HttpManager.doGet(
            "ideal-new-org/api/org/departmentEditNew/getDepartmentSetApproveDetail",
            map,
            object : RxCallback(this,true){
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        // A null parsed list adds nothing, but the adapter is still notified so
                        // the cleared state is shown.
                        result.getList(Array<DepartmentSetApproveDetailVO>::class.java)?.let {
                            list.addAll(it)
                        }
                        adapter.notifyDataSetChanged()
                    }else{
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })

    }
    /**
     * Left empty because onResume already does the loading.
     */
    override fun initData() {

    }
}
