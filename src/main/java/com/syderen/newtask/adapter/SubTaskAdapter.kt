/*
 * Binds each sub-task row with its name, deadline, work points and default grade, a link to its
 * detail screen, and a status badge whose text and colours come from status and are then
 * overridden when the task is overdue.
 */
package com.syderen.newtask.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.newtask.bean.SubTaskListDTO
import com.selmeria.attendance.R

class SubTaskAdapter : BaseQuickAdapter<SubTaskListDTO, BaseViewHolder>(R.layout.item_task_sub_task) {

    override fun convert(helper: BaseViewHolder, item: SubTaskListDTO) {
        helper.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_deadline, "截止时间：" + item.endTime)
            .setText(
                R.id.tv_desc,
                "工分：" + item.manhour + "  默认评分：" + item.defaultGrade
            )
        // Opens the detail route with this row's taskId and type 0 on every tap.
        helper.getView<View>(R.id.tv_see_more).setOnClickListener {
            ARouter.getInstance().build("/gwyattend/activity_task_detail")
                .withString("taskId", item.taskId).withInt("type", 0).navigation()
        }
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        // Status 1 is shown as not started, 2 and 3 share the in-progress look, and every other
        // value, unknown ones included, falls to the completed style.
        when (item.status) {
            1 -> {
                tvStatus.text = "未开始"
                tvStatus.setBackgroundResource(R.drawable.bg_text_nostart)
                tvStatus.setTextColor(Color.parseColor("#86909C"))
            }
            2, 3 -> {
                tvStatus.setBackgroundResource(R.drawable.bg_text_task_blue)
                tvStatus.text = "进行中"
                tvStatus.setTextColor(Color.parseColor("#4D7BF6"))
            }
            else -> {
                tvStatus.text = "已完成"
                tvStatus.setBackgroundResource(R.drawable.bg_text_nostart)
                tvStatus.setTextColor(Color.parseColor("#86909C"))
            }
        }
        // Checked after the status styling so an overdue task always shows the overdue badge
        // whatever its status.
        if (item.overdue) {
            tvStatus.text = "已逾期"
            tvStatus.setBackgroundResource(R.drawable.bg_text_overdue)
            tvStatus.setTextColor(Color.parseColor("#F53F3F"))
        }
    }

}
