/*
 * Shows a read-only list of task change records passed in through the "data" extra, and opens a
 * task's detail screen when a row that has a task id is tapped. The list field is set by the
 * companion ARouter injector from that extra. The adapter is given the same list instance, so
 * click positions index straight into it.
 */
package com.syderen.newtask.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.newtask.bean.ChangeTaskListDTO
import com.selmeria.attendance.R
import com.selmeria.base.BaseTitleActivity

class ChangeTaskHistoryActivity : BaseTitleActivity() {

    /**
     * Exposed as a plain field with no accessors. It stays null when the launching intent carries
     * no "data" extra.
     */
    @JvmField
    var list: ArrayList<ChangeTaskListDTO>? = null


    override fun getContentViewId() = R.layout.activity_change_task_history

    override fun initView() {
        // With no records there is nothing to show, so the screen is closed.
        if (list.isNullOrEmpty()) {
            finish()
        }
        setTitle("历史记录")
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val changeTaskAdapter = ChangeTaskAdapter()
        // The adapter gets this same list, so the position passed to the click listener matches
        // both the adapter's rows and list.
        changeTaskAdapter.setNewInstance(list)
        // Rows whose taskId is null or empty do nothing when tapped. Other rows open the detail
        // route with that id and type 0.
        changeTaskAdapter.setOnItemClickListener { _, _, position ->
            if (list!![position].taskId.isNullOrEmpty()) return@setOnItemClickListener
            ARouter.getInstance()
                .build("/gwyattend/activity_task_detail")
                .withString("taskId", list!![position].taskId)
                .withInt("type", 0)
                .navigation()
        }
        rvList.adapter = changeTaskAdapter
    }

    override fun initData() {
    }


    inner class ChangeTaskAdapter : BaseQuickAdapter<ChangeTaskListDTO, BaseViewHolder>(R.layout.item_change_task_hiss) {
        /**
         * Each row shows only the record's name and change time.
         */
        override fun convert(holder: BaseViewHolder, item: ChangeTaskListDTO) {
            holder.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_time, item.changeTime)
        }
    }
}
