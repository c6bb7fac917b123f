package com.selmeria.affair.askleave.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.TaskEntity

/**
 * 未完成任务: one row per unfinished task of the applicant, with its name, how many of its nodes
 * are done and its work hours.
 */
class TaskAdapter : BaseQuickAdapter<TaskEntity, BaseViewHolder>(R.layout.affair_item_leave_task) {
    override fun convert(holder: BaseViewHolder, item: TaskEntity) {
        holder.setText(R.id.tv_task_name, item.taskName)
            .setText(R.id.tv_task_progress, "${item.completeNodeNum}/${item.nodeNum}")
            .setText(R.id.tv_task_hour, "${item.manhour}小时")
    }
}
