/*
 * Binds each approval group to a list row. The row's checkbox shows the submitting department and
 * reads and writes the item's checked flag. The row's container is then cleared and refilled with
 * one inflated child view for each entry in executePostInfoList. Each child shows the entry's
 * avatar, name, post, status label, position tag and contract tag, along with the group's
 * submitter and submit time. Tapping a child opens a route that gets the entry's planId and
 * status. Because row holders are recycled, the checkbox listener is detached before isChecked is
 * set, and the container is emptied before new children are added.
 */
package com.selmeria.affair.org.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.DepartmentApproveDTO
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

/**
 * Passing null as the data list starts the adapter with no rows, so the data must be supplied
 * later.
 */
class DepartmentPostSetApproveAdapter : BaseQuickAdapter<DepartmentApproveDTO, BaseViewHolder>(R.layout.affair_item_work_group_approve, null) {

    override fun convert(holder: BaseViewHolder, item: DepartmentApproveDTO) {
        val checkbox = holder.getView<CheckBox>(R.id.checkbox)
        checkbox.text = item.submitDepartmentName
        // Detaching first matters because a recycled holder still carries the listener of its
        // previous item, and setting isChecked would write this item's state into that old item.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.isChecked = item.checked
        // Selection is stored on the item rather than the view, so it survives scrolling and
        // recycling.
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            item.checked = isChecked
        }
        val layoutWorkGroup = holder.getView<LinearLayout>(R.id.layout_work_group)
        // Without this, a recycled row would keep the previous group's children and add more after
        // them.
        layoutWorkGroup.removeAllViews()

        // If the list is null, the container is left empty.
        item.executePostInfoList?.let {
            it.forEach { executePostInfoDTO ->
                val view = LayoutInflater.from(context).inflate(R.layout.affair_item_department_post_item, null)
                val headView = view.findViewById<HeadView>(R.id.iv_head)
                val tvName = view.findViewById<TextView>(R.id.tv_name)
                val tvOrgName = view.findViewById<TextView>(R.id.tv_org_name)
                val tvTagStatus = view.findViewById<TextView>(R.id.tv_tag_status)
                val tvTag = view.findViewById<TextView>(R.id.tv_tag)
                val tvPostTag = view.findViewById<TextView>(R.id.tv_post_tag)
                val tvLauncher = view.findViewById<TextView>(R.id.tv_launcher)
                val tvLauncherTime = view.findViewById<TextView>(R.id.tv_launcher_time)

                AvatarHelper.getInstance().displayAvatar(executePostInfoDTO.portraitUrl, executePostInfoDTO.userName, executePostInfoDTO.userId, headView.headImage, false);
                tvName.text = executePostInfoDTO.userName
                tvOrgName.text = executePostInfoDTO.postName
                tvTagStatus.visibility = View.VISIBLE
                // Statuses 1, 2 and 3 each get their own label, text colour and outlined
                // background. Any other value hides the label with INVISIBLE, which still keeps
                // its space.
                when (executePostInfoDTO.status) {
                    1 -> {
                        tvTagStatus.text = "增"
                        tvTagStatus.setTextColor(Color.parseColor("#00B42A"))
                        tvTagStatus.setBackgroundResource(R.drawable.shape_green_stroke_00b42a)
                    }
                    2 -> {
                        tvTagStatus.text = "改"
                        tvTagStatus.setTextColor(Color.parseColor("#FF7D00"))
                        tvTagStatus.setBackgroundResource(R.drawable.shape_orange_stroke_ff7d00)
                    }
                    3 -> {
                        tvTagStatus.text = "删"
                        tvTagStatus.setTextColor(Color.parseColor("#F53F3F"))
                        tvTagStatus.setBackgroundResource(R.drawable.shape_red_stroke_f53f3f)
                    }
                    else -> {
                        tvTagStatus.visibility = View.INVISIBLE
                    }
                }
                // Only sex == 0 selects the first circle background, and every other value,
                // including unknown ones, selects the second.
                tvTag.setBackgroundResource(if (executePostInfoDTO.sex == 0) R.drawable.back_circle_4d7bff else R.drawable.bg_circle_red)
                // Position types 1 and 8 share a tag. Unlisted values collapse the tag with GONE
                // and give it empty text.
                tvTag.text = when (executePostInfoDTO.positionType) {
                    1, 8 -> "主";
                    2 -> "顶";
                    3 -> "兼";
                    4 -> "联";
                    5 -> "人";
                    6 -> "全";
                    7 -> "副";
                    else -> {
                        tvTag.visibility = View.GONE
                        ""
                    }
                }
                // Contract categories 0 to 4 each have a tag, and any other value collapses it
                // with GONE.
                tvPostTag.text = when (executePostInfoDTO.contractCategory) {
                    0 -> "借";
                    1 -> "编";
                    2 -> "务";
                    3 -> "习";
                    4 -> "返";
                    else -> {
                        tvPostTag.visibility = View.GONE
                        ""
                    }
                }
                // This test checks sex == 1, so sex 0 and any unknown value both get the second
                // drawable.
                tvPostTag.setBackgroundResource(if (executePostInfoDTO.sex == 1) com.sk.weichat.R.drawable.back_round_2_ff5b92 else com.sk.weichat.R.drawable.back_round_2_4d7bff)
                // The submitter and time come from the group, so every child in the same group
                // shows identical text.
                tvLauncher.text = "发起人 ${item.submitPostName}-${item.submitUserName}"
                // The submit time is read with the full pattern and written back as month, day,
                // hour and minute, which drops the year and seconds.
                tvLauncherTime.text = "发起时间 ${DateHelper.formatDate(item.submitTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm")}"
                view.setOnClickListener {
                    // Rapid repeated taps are ignored, so only one detail screen opens.
                    if (ViewUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    // The entry's planId is sent under the key "applyId".
                    ARouter.getInstance().build("/affair/activity_department_post_set_approve_item")
                            .withString("applyId", executePostInfoDTO.planId)
                            .withInt("status", executePostInfoDTO.status)
                            .navigation()
                }
                layoutWorkGroup.addView(view)
            }
        }
    }
}
