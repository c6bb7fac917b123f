/*
 * Shows the outcome of a post-plan approval record, identified by recordId, as a four-column grid
 * of posts. initView creates the adapter and hands it recordList. initData then asks the server
 * for the record, sets the heading from its type, refills that same list in place and notifies the
 * adapter. The response callback uses tvCaution and adapter, so initView must have run before a
 * reply arrives. If recordId is null or empty, no request is sent and the grid stays empty.
 */
package com.selmeria.affair.org

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmeria.affair.R
import com.selmeria.affair.entity.ExecutePost
import com.selmeria.affair.entity.PostInfoRecord
import com.selmeria.affair.org.adapter.PostInfoRecordAdapter
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class PostSetInfoActivity : BaseTitleActivity() {


    lateinit var tvCaution:TextView
    private lateinit var rvList: RecyclerView
    lateinit var adapter:PostInfoRecordAdapter
    @JvmField
    var recordId: String? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_post_set_info
    }
    override fun initView() {
        setTitle("岗位详情")
        tvCaution = findViewById(R.id.tv_caution)
        rvList = findViewById(R.id.recycler_view)
        rvList.layoutManager = GridLayoutManager(this,4)
        adapter = PostInfoRecordAdapter()
        // initData later clears and refills this same list object and then calls
        // notifyDataSetChanged.
        adapter.setNewInstance(recordList)
        rvList.adapter = adapter
    }

    val recordList= mutableListOf<ExecutePost>()
    override fun initData() {
        if (!recordId.isNullOrEmpty()) {
            val map = mutableMapOf<String, Any>()
            map["recordId"] = recordId!!
            HttpManager.doGet("ideal-new-org/api/org/departmentEditNew/getPostPlanApproveRecord",map, object : RxCallback(this,false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val resultData = result.getData(PostInfoRecord::class.java)
                        // A type of 1 gives the approved heading; any other value, such as 0 or 2,
                        // gives the not-approved heading.
                        tvCaution.text = if (resultData.type==1)"通过了以下岗位的修改审批：" else "未通过了以下岗位的修改审批："
                        // The list is cleared before refilling, so a null or empty executePostList
                        // leaves the grid empty rather than showing older rows.
                        recordList.clear()
                        if (resultData.executePostList!=null &&resultData.executePostList.isNotEmpty()) recordList.addAll(resultData.executePostList)
                        adapter.notifyDataSetChanged()
                    } else {
                        // When the server rejects the request, its message is shown and the grid
                        // keeps its current rows.
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }

            })
        }
    }
}
