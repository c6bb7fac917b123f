/*
 * Renders a list of collapsible cards, one for each HideMultiItemHead. The header shows the title,
 * with a highlighted count when there is one. The body is rebuilt on every bind from the head's
 * list of mixed row objects, and each element is matched by type to its own inflated layout, with
 * a change section shown when the element reports a change. Each card's open or closed state lives
 * in expandedStates, keyed by the head object itself: convert reads it on bind, and the arrow's
 * click listener writes it back.
 */
package com.selmeria.affair.org.adapter

import android.content.DialogInterface
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.DepartmentSalaryRuleDTO
import com.selmeria.affair.entity.HideMultiItemHead
import com.selmeria.affair.entity.MultiCardItem
import com.selmeria.affair.entity.MultiImageItem
import com.selmeria.affair.entity.MultiTextItem
import com.selmeria.affair.entity.MultipleDepartmentGroupSetDTO
import com.selmeria.affair.entity.PostDutyDTO
import com.selmeria.affair.org.JumpContactUtil
import com.selmeria.common.view.IOSDialog
import com.selmeria.utils.ViewUtils
import com.selmeria.utils.imageutil.ImageUtil
import java.util.IdentityHashMap

class HideMultiItemHeadAdapter :
    BaseQuickAdapter<HideMultiItemHead, BaseViewHolder>(R.layout.affair_head_multi_item_hide) {

    /**
     * Keyed by identity rather than equals, so two equal heads keep separate states, and a head
     * replaced by a new but equal object starts open again. Entries are only added or overwritten
     * here and never removed, so every head that was ever toggled stays in the map for the
     * adapter's lifetime.
     */
    private val expandedStates = IdentityHashMap<HideMultiItemHead, Boolean>()


    override fun convert(holder: BaseViewHolder, item: HideMultiItemHead) {

        // A non-null, non-zero tagInt is added in parentheses inside a colored font tag and the
        // whole string is parsed as HTML. For example, title "Staff" with tagInt 2 shows as
        // "Staff(2)" with "(2)" colored. A null or 0 shows the plain title.
        holder.setText(R.id.tv_name, if (item.tagInt != null && item.tagInt != 0) {
            Html.fromHtml(item.title + "<font color='#F53F3F'>(" + item.tagInt + ")</font>")
        } else {
            item.title
        })

        val layoutMulti = holder.getView<LinearLayout>(R.id.layout_multi)
        val ivArrow = holder.getView<ImageView>(R.id.iv_arrow)
        // The open or closed state is stored per item, so it follows the item rather than the
        // view holder. Items never toggled start open, as the layout does.
        val expanded = expandedStates[item] ?: true
        layoutMulti.visibility = if (expanded) View.VISIBLE else View.GONE
        ivArrow.setImageResource(if (expanded) R.drawable.icon_arrow_down else R.drawable.icon_arrow_right)
        // The listener reads the live visibility, not the expanded value captured above, so
        // repeated taps keep alternating. Each tap also stores the new state, so a later rebind of
        // this head restores it.
        ivArrow.setOnClickListener {
            if (layoutMulti.visibility == View.VISIBLE) {
                layoutMulti.visibility = View.GONE
                ivArrow.setImageResource(R.drawable.icon_arrow_right)
                expandedStates[item] = false
            } else {
                layoutMulti.visibility = View.VISIBLE
                ivArrow.setImageResource(R.drawable.icon_arrow_down)
                expandedStates[item] = true
            }
        }
        // Holders are recycled, so the previous head's rows must be cleared before rebuilding, or
        // rows from earlier binds would pile up. An empty list leaves the body empty.
        layoutMulti.removeAllViews()
        if (item.list.isNotEmpty()) {
            // Each row type is tested with its own if, not else-if. An element that is none of
            // these types adds no row.
            for (multiItem in item.list) {
                if (multiItem is MultiTextItem) {
                    // Inflating with a null parent means the row root's own layout params are not
                    // applied, and addView gives it the container's default params instead.
                    val itemView =
                        LayoutInflater.from(context).inflate(R.layout.affair_head_multi_text_item, null)
                    itemView.findViewById<TextView>(R.id.tv_title).text = multiItem.head
                    itemView.findViewById<TextView>(R.id.tv_desc).text = multiItem.desc
                    // When isChange is set, the change section is shown and tv_desc_before is
                    // filled with changeDesc. Otherwise the section is hidden.
                    if (multiItem.isChange) {
                        itemView.findViewById<View>(R.id.layout_change).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_desc_before).text =
                            multiItem.changeDesc
                    } else {
                        itemView.findViewById<View>(R.id.layout_change).visibility = View.GONE
                    }
                    // The divider is hidden for any row that compares equal to the list's last
                    // element. Because == uses equals, an earlier element equal to the last one
                    // also loses its divider.
                    itemView.findViewById<View>(R.id.view_divid).visibility =
                        if (item.list.last() == multiItem) View.GONE else View.VISIBLE

                    layoutMulti.addView(itemView)
                }
                if (multiItem is MultiImageItem) {
                    val itemView =
                        LayoutInflater.from(context).inflate(R.layout.affair_head_multi_image_item, null)
                    itemView.findViewById<TextView>(R.id.tv_title).text = multiItem.head

                    val tvDesc = itemView.findViewById<TextView>(R.id.tv_desc)
                    val ivImage = itemView.findViewById<ImageView>(R.id.iv_image)
                    // A null or empty imageUrl shows "-" in the text view in place of the image.
                    // Otherwise the text is hidden and the image is loaded through ImageUtil. The
                    // old image in the change section follows the same rule with oldUrl.
                    if (!multiItem.imageUrl.isNullOrEmpty()) {
                        tvDesc.visibility = View.GONE
                        ivImage.visibility = View.VISIBLE
                        ImageUtil.load(context, ivImage, multiItem.imageUrl)
                    } else {
                        tvDesc.text = "-"
                        tvDesc.visibility = View.VISIBLE
                        ivImage.visibility = View.GONE
                    }

                    if (multiItem.isChange) {
                        itemView.findViewById<View>(R.id.layout_change).visibility = View.VISIBLE

                        val tvDescBefore = itemView.findViewById<TextView>(R.id.tv_desc_before)
                        val ivImageOld = itemView.findViewById<ImageView>(R.id.iv_image_old)
                        if (!multiItem.oldUrl.isNullOrEmpty()) {
                            tvDescBefore.visibility = View.GONE
                            ivImageOld.visibility = View.VISIBLE
                            ImageUtil.load(context, ivImageOld, multiItem.oldUrl)
                        } else {
                            tvDescBefore.text = "-"
                            tvDescBefore.visibility = View.VISIBLE
                            ivImageOld.visibility = View.GONE
                        }

                    } else {
                        itemView.findViewById<View>(R.id.layout_change).visibility = View.GONE
                    }
                    itemView.findViewById<View>(R.id.view_divid).visibility =
                        if (item.list.last() == multiItem) View.GONE else View.VISIBLE

                    layoutMulti.addView(itemView)
                }
                if (multiItem is MultiCardItem) {
                    val itemView =
                        LayoutInflater.from(context).inflate(R.layout.affair_head_multi_card_item, null)
                    itemView.findViewById<TextView>(R.id.tv_title).text = multiItem.head
                    itemView.findViewById<TextView>(R.id.tv_desc).text = multiItem.userName

                    // Taps that ViewUtils.isFastClick() reports are ignored. Otherwise the contact
                    // page is opened through JumpContactUtil with this row's userId.
                    itemView.findViewById<TextView>(R.id.tv_see_card).setOnClickListener {
                        if (ViewUtils.isFastClick()) {
                            return@setOnClickListener
                        }
                        JumpContactUtil.gotoContact(context, multiItem.userId)
                    }
                    if (multiItem.isChange) {
                        itemView.findViewById<View>(R.id.layout_change).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_desc_before).text =
                            multiItem.chUserName
                    } else {
                        itemView.findViewById<View>(R.id.layout_change).visibility = View.GONE
                    }
                    itemView.findViewById<View>(R.id.view_divid).visibility =
                        if (item.list.last() == multiItem) View.GONE else View.VISIBLE

                    layoutMulti.addView(itemView)
                }
                if (multiItem is PostDutyDTO) {
                    val itemView =
                        LayoutInflater.from(context).inflate(R.layout.affair_head_multi_post_duty_item, null)

                    // indexOf runs over the whole mixed list and returns the first equal element,
                    // so the number counts rows of every type. A duty that is the third element is
                    // prefixed "3." even if it is the first duty, and equal duplicates all get the
                    // first one's number.
                    val index = item.list.indexOf(multiItem)
                    itemView.findViewById<TextView>(R.id.tv_title).text = "${index + 1}.${multiItem.dutyContent}"
                    // Only status 2 shows the change section, filled with the duty content of
                    // oldPostDutySetDTO. Statuses 1 and 3 get a colored badge instead.
                    if (multiItem.status == 2) {
                        itemView.findViewById<View>(R.id.layout_change).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_desc_before).text = multiItem.oldPostDutySetDTO.dutyContent
                    } else {
                        itemView.findViewById<View>(R.id.layout_change).visibility = View.GONE
                    }

                    val tvStatus = itemView.findViewById<TextView>(R.id.tv_status)
                    tvStatus.visibility = View.VISIBLE
                    // Any status other than 1 or 3, including 2, makes the badge INVISIBLE rather
                    // than GONE, so it still keeps its space in the row.
                    when(multiItem.status) {
                        1->{
                            tvStatus.text = "增"
                            tvStatus.setTextColor(Color.parseColor("#00B42A"))
                            tvStatus.setBackgroundResource(R.drawable.shape_green_stroke_00b42a)
                        }  // 增加
                        3->{
                            tvStatus.text = "删"
                            tvStatus.setTextColor(Color.parseColor("#F53F3F"))
                            tvStatus.setBackgroundResource(R.drawable.shape_red_stroke_f53f3f)
                        }  // 删除
                        else->{
                            tvStatus.visibility = View.INVISIBLE
                        }
                    }

                    itemView.findViewById<View>(R.id.view_divid).visibility =
                        if (item.list.last() == multiItem) View.GONE else View.VISIBLE

                    layoutMulti.addView(itemView)
                }
                if (multiItem is MultipleDepartmentGroupSetDTO) {
                    val itemView =
                        LayoutInflater.from(context).inflate(R.layout.affair_head_multi_multigroup_item, null)
                    // The header starts visible and is hidden only in the else branch, for a
                    // status other than 1, 2 or 3.
                    itemView.findViewById<View>(R.id.layout_head).visibility = View.VISIBLE
                    val tvTagTitle = itemView.findViewById<TextView>(R.id.tv_tag_title)
                    val tvTagStatus = itemView.findViewById<TextView>(R.id.tv_tag_status)
                    when(multiItem.status) {
                        1 -> {
                            tvTagTitle.text = "该分管群为新增"
                            tvTagStatus.text = "增"
                            tvTagStatus.setTextColor(Color.parseColor("#00B42A"))
                            tvTagStatus.setBackgroundResource(R.drawable.shape_green_stroke_00b42a)
                        }
                        2 -> {
                            tvTagTitle.text = "该分管群为修改"
                            tvTagStatus.text = "改"
                            tvTagStatus.setTextColor(Color.parseColor("#FF7D00"))
                            tvTagStatus.setBackgroundResource(R.drawable.shape_orange_stroke_ff7d00)
                        }
                        3 -> {
                            tvTagTitle.text = "该分管群为删除"
                            tvTagStatus.text = "删"
                            tvTagStatus.setTextColor(Color.parseColor("#F53F3F"))
                            tvTagStatus.setBackgroundResource(R.drawable.shape_red_stroke_f53f3f)
                        }
                        else -> {
                            itemView.findViewById<View>(R.id.layout_head).visibility = View.GONE
                        }
                    }

// 分管群名称
                    itemView.findViewById<TextView>(R.id.tv_department_name).text =
                        multiItem.groupName
                    // This field and the next three follow one pattern. The current value is
                    // always shown, and the field's own change flag reveals an edit section
                    // holding the same field from oldGroupSetDTO. Because of the safe call, a null
                    // old set leaves that edit text empty.
                    if (multiItem.isGroupNameChange){
                        itemView.findViewById<View>(R.id.layout_edit).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_department_name_edit).text =
                            multiItem.oldGroupSetDTO?.groupName
                    } else {
                        itemView.findViewById<View>(R.id.layout_edit).visibility = View.GONE
                    }

// 群主
                    itemView.findViewById<TextView>(R.id.tv_department_group_owner_name).text =
                        multiItem.userName
                    if (multiItem.isGroupOwnerChange){
                        itemView.findViewById<View>(R.id.layout_group_owner_edit).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_department_group_owner_edit).text =
                            multiItem.oldGroupSetDTO?.userName
                    } else {
                        itemView.findViewById<View>(R.id.layout_group_owner_edit).visibility = View.GONE
                    }
// 创建时间
                    itemView.findViewById<TextView>(R.id.tv_department_group_create).text =
                        multiItem.createDate
                    if (multiItem.isGroupCreateDateChange){
                        itemView.findViewById<View>(R.id.layout_group_create_time_edit).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_department_group_create_time_edit).text =
                            multiItem.oldGroupSetDTO?.createDate
                    } else {
                        itemView.findViewById<View>(R.id.layout_group_create_time_edit).visibility = View.GONE
                    }

// 涉及业务
                    itemView.findViewById<TextView>(R.id.tv_department_group_area_name).setOnClickListener {
                        if (ViewUtils.isFastClick()) {
                            return@setOnClickListener
                        }
                        // The dialog is titled with the full selectLeveString() text and closes on
                        // its single positive button, while the row itself shows the shorter
                        // department-name string.
                        IOSDialog.Builder(context)
                            .setTitle(multiItem.selectLeveString())
                            .setPositiveButton("我知道了") { dialog: DialogInterface, pos: Int -> dialog.dismiss() }
                            .create().show()
                    }

                    // The same string builder is called on oldGroupSetDTO below, so the current
                    // and the previous area text are formatted alike.
                    val departmentNames = multiItem.multipleDepartmentNamesString()

                    itemView.findViewById<TextView>(R.id.tv_department_group_area_name).text = departmentNames

                    if (multiItem.isGroupAreaChange){
                        itemView.findViewById<View>(R.id.layout_group_area_edit).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_department_group_area_edit).text =
                            multiItem.oldGroupSetDTO?.multipleDepartmentNamesString()
                    } else {
                        itemView.findViewById<View>(R.id.layout_group_area_edit).visibility = View.GONE
                    }

                    itemView.findViewById<View>(R.id.view_divid).visibility =
                        if (item.list.last() == multiItem) View.GONE else View.VISIBLE

                    layoutMulti.addView(itemView)
                }
                // Salary rule rows have no change section and no divider handling. They show four
                // fields, with the cycle text taken from cycleString().
                if (multiItem is DepartmentSalaryRuleDTO) {
                    val itemView =
                        LayoutInflater.from(context).inflate(R.layout.affair_head_multi_department_salary_item, null)
                    itemView.findViewById<TextView>(R.id.tv_rule_name).text = multiItem.ruleName
                    itemView.findViewById<TextView>(R.id.tv_examine_type).text = multiItem.cycleString()
                    itemView.findViewById<TextView>(R.id.tv_examine_post).text = multiItem.examinePostText
                    itemView.findViewById<TextView>(R.id.tv_salary_cal).text = multiItem.salaryFormulaText

                    layoutMulti.addView(itemView)
                }
            }
        }

    }
}
