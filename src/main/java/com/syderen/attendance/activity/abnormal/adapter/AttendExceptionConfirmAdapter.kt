/*
 * Binds one appeal record per row of a confirmation list, filling a recycled row from an
 * ExceptionScheduleInfoVO. convert runs on each bind and writes every section in turn: header and
 * remarks, reviewer comments, status tag, schedule badge, time and locations, exception points,
 * applied and approved durations, absence conversion and photos. Child views added at runtime are
 * cleared and re-inflated on each bind because holders are reused across items, and most
 * visibilities are set on both branches so that no state carries over from an earlier item.
 * getTime supplies the status text, and approveAbnormalModifiable only decides whether points of
 * unselected groups are struck through.
 */
package com.syderen.attendance.activity.abnormal.adapter

import android.graphics.Paint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.ExceptionScheduleInfoVO
import com.selmeria.attendance.R
import com.selmeria.common.preview.ImagePreviewActivity
import com.selmeria.common.view.FlowLayout
import com.selmeria.utils.DateHelper
import com.selmeria.utils.imageutil.ImageUtil
import com.sk.weichat.util.ViewPiexlUtil

/**
 * 确认申诉批次列表adapteer
 */
class AttendExceptionConfirmAdapter(
    private val approveAbnormalModifiable: Boolean
) : BaseQuickAdapter<ExceptionScheduleInfoVO, BaseViewHolder>(
    R.layout.item_attend_exception_confirm
) {

    override fun convert(holder: BaseViewHolder, item: ExceptionScheduleInfoVO) {
        // The post header is shown only on the row whose item equals the first element of data;
        // the remark block hides when reason is null or blank, although its text is still set.
        holder.setGone(R.id.layout_post, item != data.first())
            .setText(R.id.tv_attend_date, item.date)
            .setText(R.id.tv_post, item.postShowName)
            .setGone(R.id.tv_appeal_remark, item.reason.isNullOrBlank())
            .setText(R.id.tv_appeal_remark, "申诉说明\n${item.reason}")
            .setText(R.id.tv_schedule_attend_mode, item.getShowTypeText())

        // The comment container is hidden for a null or empty commentList and emptied on every
        // bind, so comments from a previously bound item never remain.
        holder.setGone(R.id.ll_comment_remark, item.commentList.isNullOrEmpty())
        val layoutCommentRemark = holder.getView<LinearLayout>(R.id.ll_comment_remark)
        layoutCommentRemark.removeAllViews()
        if (!item.commentList.isNullOrEmpty()) {
            item.commentList.forEach {
                // Each comment gets its own inflated row, built without a parent and attached by
                // addView below.
                val viewCommentRemark =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_exception_comment_remark, null)
                val tvCommentRemark = viewCommentRemark.findViewById<TextView>(R.id.tv_comment_remark)
                val stringBuilder = StringBuilder()
                // processNum 2 selects the 分管 heading and any other value uses the plain heading;
                // approveRemark follows after a newline in both cases.
                if (it.processNum == 2) {
                    stringBuilder.append("分管批改意见\n")
                        .append(it.approveRemark)
                } else {
                    stringBuilder.append("批改意见\n")
                        .append(it.approveRemark)
                }
                tvCommentRemark.setText(stringBuilder.toString())
                layoutCommentRemark.addView(viewCommentRemark)
            }
        }

        // Statuses 1 and 5 get the blue color_4d7bf6 tag, and 2 and 6 get the red color_f53f3f
        // tag; any other status, such as 0, turns the tag off.
        when (item.status) {
            1 -> {
                // 通过
                holder.setVisible(R.id.tv_status_tag, true)
                    .setText(R.id.tv_status_tag, "已同意")
                    .setTextColor(R.id.tv_status_tag, context.getColor(R.color.color_4d7bf6))
            }
            2 -> {
                holder.setVisible(R.id.tv_status_tag, true)
                    .setText(R.id.tv_status_tag, "已拒绝")
                    .setTextColor(R.id.tv_status_tag, context.getColor(R.color.color_f53f3f))
            }
            5 -> {
                // 部分同意
                holder.setVisible(R.id.tv_status_tag, true)
                    .setText(R.id.tv_status_tag, "部分同意")
                    .setTextColor(R.id.tv_status_tag, context.getColor(R.color.color_4d7bf6))
            }
            6 -> {
                // 已退回
                holder.setVisible(R.id.tv_status_tag, true)
                    .setText(R.id.tv_status_tag, "已退回")
                    .setTextColor(R.id.tv_status_tag, context.getColor(R.color.color_f53f3f))
            }
            else ->
                holder.setVisible(R.id.tv_status_tag, false)
        }

        val tvType = holder.getView<TextView>(R.id.tv_schedule_type)
        // scheduleType 1 gets the green badge, and 3 and 1003 get the blue one; other types clear
        // both text and background so a recycled badge does not remain. The tv_attend_status text
        // written in these branches is overwritten later in convert by getTime.
        when (item.scheduleType) {
            1 -> {
                // 缺勤
                tvType.text = "排"
                tvType.setBackgroundResource(R.drawable.drawable_circle_23c343)
                holder.getView<TextView>(R.id.tv_attend_status).text = "缺勤"
            }
            3, 1003 -> {
                tvType.text = "派"
                tvType.setBackgroundResource(R.drawable.drawable_circle_6698ff)
                holder.getView<TextView>(R.id.tv_attend_status).text = "旷工"
            }
            else -> {
                tvType.text = ""
                tvType.background = null
            }
        }


        // Shows the range as startTime~endTime, for example 09:00~18:00.
        holder.getView<TextView>(R.id.tv_time)
            .text = "${item.startTime}~${item.endTime}"

        // The final status label comes from getTime, which combines a type word with the converted
        // exceptionMinute.
        holder.setText(R.id.tv_attend_status, getTime(item))
        val layoutAddress = holder.getView<LinearLayout>(R.id.layout_address)
        // Address rows are rebuilt from scratch on each bind for the same reuse reason as the
        // comment rows.
        layoutAddress.removeAllViews()
        // Reset to visible first because the else branch below hides it, and a recycled row could
        // otherwise keep it hidden.
        holder.setVisible(R.id.tv_schedule_attend_mode, true)
        when (item.attendModelId) {
            // Modes 1 and 2 show a single row with the start location name.
            1, 2 -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.item_location_address, null)
                val tvLocation = view.findViewById<TextView>(R.id.tv_location)
                tvLocation.text = "${item.startLocationName}"
                layoutAddress.addView(view)
            }
            // Mode 3 adds the start row, then the end row, then one row per middle point; view and
            // tvLocation are vars that are reassigned for each new row.
            3 -> {
                var view =
                    LayoutInflater.from(context).inflate(R.layout.item_location_address, null)
                var tvLocation = view.findViewById<TextView>(R.id.tv_location)
                tvLocation.text = "起点：${item.startLocationName}"
                layoutAddress.addView(view)
                view = LayoutInflater.from(context).inflate(R.layout.item_location_address, null)
                tvLocation = view.findViewById(R.id.tv_location)
                tvLocation.text = "终点：${item.endLocationName}"
                layoutAddress.addView(view)
                item.middleLocationName?.let {
                    // count numbers middle points from 1, so middleLocationName [A, B] yields the
                    // rows 中间点1：A and 中间点2：B after the end row.
                    var count = 0
                    it.forEach { middle ->
                        view = LayoutInflater.from(context).inflate(R.layout.item_location_address, null)
                        tvLocation = view.findViewById(R.id.tv_location)
                        count++;
                        tvLocation.text = "中间点${count}：${middle}"
                        layoutAddress.addView(view)
                    }
                }
            }
            // Mode 4 adds no address rows but leaves the mode text visible.
            4 -> {
            }
            else -> {
                // Any other mode hides the mode text and leaves the address container empty.
                holder.setGone(R.id.tv_schedule_attend_mode, true)
            }
        }
        // 申请异常点集合 展示
        if (item.attendModelId == 2) {
            // Only mode 2 builds a summary. For each selected group it appends the first point's
            // HH:mm, adds ~ and the last point's time when the group has more than one point, and
            // joins groups with 、. Example: selected groups with points 08:00, 08:30, 09:30 and a
            // single point 14:00 give 08:00~09:30、14:00. Other modes clear the text.
            holder.setText(
                R.id.tv_exception_duration, StringBuilder().apply {
                    item.pointSelectedGroups?.let {
                        if (it.isNotEmpty()) {
                            it.forEach { exceptionPointGroup ->
                                if (exceptionPointGroup.selected) {
                                    // pointTime is parsed with the pattern yyyy-MM-dd HH:mm:ss and
                                    // reformatted as HH:mm.
                                    if (exceptionPointGroup.exceptionPointDTOS.size > 1) {
                                        append(
                                            "${
                                                DateHelper.formatDate(
                                                    exceptionPointGroup.exceptionPointDTOS.first().pointTime,
                                                    "yyyy-MM-dd HH:mm:ss",
                                                    "HH:mm"
                                                )
                                            }"
                                        )
                                            .append(
                                                "~${
                                                    DateHelper.formatDate(
                                                        exceptionPointGroup.exceptionPointDTOS.last().pointTime,
                                                        "yyyy-MM-dd HH:mm:ss",
                                                        "HH:mm"
                                                    )
                                                }"
                                            )
                                    } else {
                                        append(
                                            "${
                                                DateHelper.formatDate(
                                                    exceptionPointGroup.exceptionPointDTOS.first().pointTime,
                                                    "yyyy-MM-dd HH:mm:ss",
                                                    "HH:mm"
                                                )
                                            }"
                                        )
                                    }
                                    // The separator is skipped only when the group equals the last
                                    // selected entry of pointSelectedGroups.
                                    if (exceptionPointGroup != it.last { group -> group.selected }) {
                                        append("、")
                                    }
                                }
                            }
                        }
                    }
                }.toString()
            )
        } else {
            holder.setText(R.id.tv_exception_duration, "")
        }

        // tvArrow is the same duration view; clicking it toggles the detail list below and swaps
        // its right-hand arrow.
        val tvArrow = holder.getView<TextView>(R.id.tv_exception_duration)
        // Mode 4 hides the whole point section; every other mode shows it.
        if (item.attendModelId == 4) {
            holder.setGone(R.id.layout_exception_point, true)
        } else {
            holder.setGone(R.id.layout_exception_point, false)
        }
        val layoutPoint = holder.getView<LinearLayout>(R.id.layout_exception_point_item)
        // A new listener replaces the previous one on each bind, so the closure always refers to
        // this row's layoutPoint and tvArrow.
        holder.getView<TextView>(R.id.tv_exception_duration).setOnClickListener {
            if (layoutPoint.visibility == View.VISIBLE) {
                layoutPoint.visibility = View.GONE
                // 设置TextView的右侧图标
                val rightArrow =
                    context.getDrawable(R.drawable.icon_arrow_right)
                // setCompoundDrawables draws nothing without bounds, so the right arrow is sized
                // 6dp wide by 11dp tall; the down arrow below uses the swapped 11 by 6.
                rightArrow?.setBounds(
                    0,
                    0,
                    ViewPiexlUtil.dp2px(context, 6f),
                    ViewPiexlUtil.dp2px(context, 11f)
                )
                tvArrow.setCompoundDrawables(
                    null,
                    null,
                    rightArrow,
                    null
                )
            } else {
                // Expanding shows the point list and turns the arrow to point down.
                layoutPoint.visibility = View.VISIBLE
                // 设置TextView的右侧图标
                val arrowDrawable =
                    context.getDrawable(R.drawable.icon_arrow_down)
                arrowDrawable?.setBounds(
                    0,
                    0,
                    ViewPiexlUtil.dp2px(context, 11f),
                    ViewPiexlUtil.dp2px(context, 6f)
                )
                tvArrow.setCompoundDrawables(
                    null,
                    null,
                    arrowDrawable,
                    null
                )
            }
        }
        // Every point of every group is listed, whether selected or not; unselected ones may be
        // struck through below.
        layoutPoint.removeAllViews()
        if (!item.pointSelectedGroups.isNullOrEmpty()) {
            item.pointSelectedGroups!!.forEach {
                it.exceptionPointDTOS.forEach { point ->
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_approve_abnormal_point, null)
                    // The top divider is hidden on a group's first point and the bottom one on its
                    // last, so a single-point group hides both and each group reads as a separate
                    // run.
                    view.findViewById<View>(R.id.view_divid_top)
                        .visibility = if (point == it.exceptionPointDTOS.first()) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                    view.findViewById<View>(R.id.view_divid_bottom)
                        .visibility = if (point == it.exceptionPointDTOS.last()) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                    val tvTime = view.findViewById<TextView>(R.id.tv_time)
                    val tvLocation = view.findViewById<TextView>(R.id.tv_location_desc)
                    tvTime.text = DateHelper.formatDate(
                        point.pointTime,
                        "yyyy-MM-dd HH:mm:ss",
                        "HH:mm"
                    )
                    // A null or empty address shows the placeholder text instead.
                    tvLocation.text = if (point.address.isNullOrEmpty()) {
                        "无采点信息"
                    } else {
                        point.address
                    }
                    // Points of unselected groups are struck through only when the list is
                    // modifiable, the item has been processed (status not 0) and the mode is 2.
                    // Otherwise the strike-through flag is cleared so a recycled row loses any
                    // earlier strike-through.
                    if (!it.selected && approveAbnormalModifiable && item.status != 0 && item.attendModelId == 2) {
                        // OR-ing the flag adds strike-through while keeping the other paint flags.
                        tvTime.paint.flags = tvTime.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                        tvLocation.paint.flags = tvLocation.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        // AND with the inverted flag clears only the strike-through bit.
                        tvTime.paint.flags = tvTime.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        tvLocation.paint.flags = tvLocation.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }
                    layoutPoint.addView(view)
                }
            }
        }
        // Mode 2 counts points, so both titles refer to points; other modes refer to durations.
        if (item.attendModelId == 2) {
            holder.setText(R.id.tv_apply_time_title, "申请申诉点位")
            holder.setText(R.id.tv_approve_time_title, "核准申诉点位")
        } else {
            holder.setText(R.id.tv_apply_time_title, "申请确认出勤时长")
            holder.setText(R.id.tv_approve_time_title, "核准出勤时长")
        }
        // 申请确认出勤时长
        holder.setText(
            R.id.tv_apply_minute,
            if (item.attendModelId == 2) {
                "${item.exceptionPointNum}个（${
                    DateHelper.getMinterToHourH(
                        item.applyMinute?.toLong() ?: 0
                    )
                }）"
            } else {
                // In mode 2 the applied text is exceptionPointNum, then 个, then the converted
                // applyMinute in full-width parentheses; other modes show only the converted
                // duration. A null applyMinute counts as 0.
                DateHelper.getMinterToHourH(item.applyMinute?.toLong() ?: 0)
            }
        )
        // Approved values appear only when status is not 0, formatted like the applied ones from
        // approveExceptionPointNum and approveMinute; status 0 hides the whole approved row.
        if (item.status != 0) {
            // 核准出勤时长
            holder.setGone(R.id.layout_approve_minute, false)
            holder.setText(
                R.id.tv_approve_minute,
                if (item.attendModelId == 2) {
                    "${item.approveExceptionPointNum}个（${
                        DateHelper.getMinterToHourH(
                           item.approveMinute?.toLong() ?: 0
                        )
                    }）"
                } else {
                    DateHelper.getMinterToHourH(item.approveMinute?.toLong() ?: 0)
                }
            )
        } else {
            holder.setGone(R.id.layout_approve_minute, true)
        }
        // Only scheduleType 3 or 1003 shows the absence conversion. Its approved counterpart is
        // again shown only when status is not 0, and other types hide both rows.
        if (item.scheduleType == 1003
            || item.scheduleType == 3
        ) {// 显示旷工转事假
            holder.setGone(R.id.layout_absenteeism_to_absence, false)
            // 旷工转事假
            holder.setText(
                R.id.tv_absenteeism_to_absence,
                DateHelper.getMinterToHourH(item.absenteeismToAbsenceMinute?.toLong() ?: 0)
            )
            if (item.status != 0) {
                // 核准旷工转事假
                holder.setGone(R.id.layout_approve_absenteeism_to_absence, false)
                holder.setText(
                    R.id.tv_approve_absenteeism_to_absence,
                    DateHelper.getMinterToHourH(item.approveAbsenteeismToAbsenceMinute?.toLong() ?: 0)
                )
            } else {
                holder.setGone(R.id.layout_approve_absenteeism_to_absence, true)
            }
        } else {
            holder.setGone(R.id.layout_absenteeism_to_absence, true)
            holder.setGone(R.id.layout_approve_absenteeism_to_absence, true)
        }

        val layoutImage = holder.getView<LinearLayout>(R.id.layout_image)
        // Null or empty photos hide the image block; the flow layout is emptied only when it is
        // about to be refilled.
        if (item.photos.isNullOrEmpty()) {
            layoutImage.visibility = View.GONE
        } else {
            layoutImage.visibility = View.VISIBLE
            val flowLayout = holder.getView<FlowLayout>(R.id.layout_flow)
            flowLayout.removeAllViews()
            item.photos!!.forEach { path ->
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_photo_attachment_new, null)
                // The delete icon is hidden, so attachments in this list are view-only.
                view.findViewById<View>(R.id.iv_delete).visibility = View.GONE
                val photo = view.findViewById<View>(com.selmeria.common.R.id.iv_image) as ImageView
                // Tapping a thumbnail opens the preview with a list holding only that path.
                view.setOnClickListener {
                    val photoPaths = ArrayList<String>()
                    photoPaths.add(path)
                    ImagePreviewActivity.lauch(context, photoPaths)
                }
                // Loads the path, parsed as a Uri, into the thumbnail, passing icon_attach_default
                // as the default drawable.
                ImageUtil.load(
                    context, photo, Uri.parse(path),
                    com.selmeria.common.R.drawable.icon_attach_default
                )
                flowLayout.addView(view)
            }
        }
    }

    /**
     * 获取考勤状态
     */
    private fun getTime(item: ExceptionScheduleInfoVO): String {
        // Maps scheduleType to a label word and appends exceptionMinute converted by
        // getMinterToHourH. Types 3 and 1003 share 旷工, and any unlisted type returns an empty
        // string, which leaves the status text blank.
        return when (item.scheduleType) {
            4 -> { // 请假
                "请假" + DateHelper.getMinterToHourH(item.exceptionMinute)
            }
            3, 1003 -> {
                "旷工" + DateHelper.getMinterToHourH(item.exceptionMinute)
            }
            2 -> {
                "加时" + DateHelper.getMinterToHourH(item.exceptionMinute)
            }
            1 -> {
                "缺勤" + DateHelper.getMinterToHourH(item.exceptionMinute)
            }
            else -> {
                ""
            }
        }
    }

}
