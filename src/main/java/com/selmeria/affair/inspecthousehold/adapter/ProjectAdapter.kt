/*
 * Lists project names with a divider under every row except the last.
 */
package com.selmeria.affair.inspecthousehold.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.ProjectCheck

class ProjectAdapter : BaseQuickAdapter<ProjectCheck, BaseViewHolder>(R.layout.affair_item_project) {


    override fun convert(holder: BaseViewHolder, item: ProjectCheck) {
        holder.setText(R.id.tv_project_name, item.projectName)
        //最后一个不显示线
        if ((data.size - 1) == holder.absoluteAdapterPosition) {
            holder.setGone(R.id.line_notify, true)
        } else {
            // The divider must be shown again because a recycled holder may have been the last row
            // before.
            holder.setGone(R.id.line_notify, false)
        }
    }

}
