/*
 * Binds each DepartmentApproveDTO to an approval card. The card has a checkbox labeled with the
 * submitting department, whose state is kept in item.checked, and a list of work-group rows
 * rebuilt on every bind from workGroupList. Each row shows the group name, a status badge, and who
 * launched it and when. Tapping a row opens an approval detail route through ARouter.
 */
package com.selmeria.affair.org.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.DepartmentApproveDTO
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils
import com.selmeria.utils.imageutil.ImageUtil
import com.sk.weichat.view.HeadView

class WorkGroupApproveAdapter :
    BaseQuickAdapter<DepartmentApproveDTO, BaseViewHolder>(R.layout.affair_item_work_group_approve) {

    override fun convert(holder: BaseViewHolder, item: DepartmentApproveDTO) {

        val checkBox = holder.getView<CheckBox>(R.id.checkbox)
        checkBox.text = item.submitDepartmentName
        // The old listener is removed before isChecked is set. On a recycled holder, the previous
        // item's listener would otherwise fire and write this item's state into that previous
        // item.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item.checked

        // Writing the state back into the item lets it survive rebinding and lets the selection be
        // read from the data list.
        checkBox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            item.checked = isChecked
        }

        val layoutWorkGroup = holder.getView<LinearLayout>(R.id.layout_work_group)
        // Clears the rows of whatever item this holder showed before. A null or empty list leaves
        // the section empty.
        layoutWorkGroup.removeAllViews()
        val workGroupList = item.workGroupList
        if (!workGroupList.isNullOrEmpty()) {
            for (workGroup in workGroupList) {
                val itemView =
                    LayoutInflater.from(context).inflate(R.layout.affair_item_work_group_item, null)

                val headView = itemView.findViewById<HeadView>(R.id.iv_head)
                val tvName = itemView.findViewById<TextView>(R.id.tv_name)
                val tvTagStatus = itemView.findViewById<TextView>(R.id.tv_tag_status)
                val tvLauncher = itemView.findViewById<TextView>(R.id.tv_launcher)
                val tvLauncherTime = itemView.findViewById<TextView>(R.id.tv_launcher_time)
                ImageUtil.load(context, headView.headImage, "", R.drawable.ic_group_big)
                tvName.text = workGroup.workGroupName

                tvTagStatus.visibility = View.VISIBLE
                // Codes 1 to 3 each get their own label, text color and outline. Any other code
                // makes the badge INVISIBLE, so it keeps its space.
                when(workGroup.status) {
                    1 -> {
                        tvTagStatus.text = "增"
                        tvTagStatus.setTextColor(Color.parseColor("#00B42A"))
                        tvTagStatus.setBackgroundResource(R.drawable.shape_green_stroke_00b42a)
                    }  // 增加
                    2 -> {
                        tvTagStatus.text = "改"
                        tvTagStatus.setTextColor(Color.parseColor("#FF7D00"))
                        tvTagStatus.setBackgroundResource(R.drawable.shape_orange_stroke_ff7d00)
                    }  // 修改
                    3 -> {
                        tvTagStatus.text = "删"
                        tvTagStatus.setTextColor(Color.parseColor("#F53F3F"))
                        tvTagStatus.setBackgroundResource(R.drawable.shape_red_stroke_f53f3f)
                    }  // 删除
                    else -> {
                        tvTagStatus.visibility = View.INVISIBLE
                    }
                }

                tvLauncher.text = "发起人 ${workGroup.editPostName}-${workGroup.editUserName}"
                // editTime is handed to DateHelper.formatDate together with a full and a shorter
                // date-time pattern, and the result follows the fixed prefix.
                tvLauncherTime.text = "发起时间 ${
                    DateHelper.formatDate(
                        workGroup.editTime,
                        "yyyy-MM-dd HH:mm:ss",
                        "MM-dd HH:mm"
                    )
                }"

                // The title depends only on the outer item, so every row of one card gets the same
                // string. For example, post P, user U, org O and department D give
                // "P-U发起的【O-D】工作组管理审批".
                val title = item.submitPostName + "-" + item.submitUserName +"发起的" +
                        "【"+ item.submitOrgName + "-" + item.submitDepartmentName +"】工作组管理审批"

                // Taps that ViewUtils.isFastClick() reports are dropped. Otherwise the route
                // receives this work group's planId as applyId, plus the card's shared title.
                itemView.setOnClickListener { view: View? ->
                    if (ViewUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    ARouter.getInstance().build("/affair/activity_work_group_approve_item")
                        .withString("applyId", workGroup.planId)
                        .withString("title", title)
                        .navigation()
                }

                layoutWorkGroup.addView(itemView)
            }
        }
    }
}
