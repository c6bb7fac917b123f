/*
 * Renders each exception schedule item as one card in an approval list and lets the approver
 * change how much of it is accepted. convert rebuilds the whole card from the item on every bind:
 * header, earlier comments, remark field, status buttons, schedule badge, locations, captured
 * points, approved-duration rows and photos. The click listeners, checkboxes and time pickers
 * write straight into the bound item and then ask the adapter to rebind, so the item's fields are
 * the only state that carries across renders. For attendModelId 2, refreshSelectPoint recomputes
 * the approved minutes from the selected point groups during each bind; for other modes a time
 * picker sets them.
 */
package com.syderen.attendance.activity.abnormal.adapter

import android.app.Activity
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.ExceptionApproveInfoVO
import com.syderen.attendance.bean.ExceptionScheduleInfoVO
import com.syderen.attendance.bean.PointSelectedGroup
import com.selmeria.attendance.R
import com.selmeria.common.preview.ImagePreviewActivity
import com.selmeria.common.view.FlowLayout
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils
import com.selmeria.utils.imageutil.ImageUtil
import com.sk.weichat.util.ViewPiexlUtil
import java.util.Calendar
import java.util.TimeZone

/**
 * approveAbnormalModifiable gates the point checkboxes and both duration pickers. approveInfoVO
 * supplies the user fields for footprint navigation and the processNum that decides whether
 * tv_callback can appear. callback.onChange fires only from the four status buttons, not from
 * checkbox or picker edits. The adapter starts with no data.
 */
class ApproveAbnormalAdapter(val mContext: Activity, private val approveAbnormalModifiable: Boolean, private val approveInfoVO: ExceptionApproveInfoVO, private val callback: Callback) :
    BaseQuickAdapter<ExceptionScheduleInfoVO, BaseViewHolder>(R.layout.item_approve_abnormal, null) {

    /**
     * Host hook, invoked after a status button has changed an item and its row has been
     * re-rendered.
     */
    interface Callback {
        fun onChange()
    }

    /**
     * Derives the approved minutes from how many point groups are selected and writes them back
     * into the item, along with the selected count. It is only reached for attendModelId 2 when
     * the adapter is modifiable. Its !! reads throw if applyMinute, absenteeismToAbsenceMinute or
     * approveAbsenteeismToAbsenceMinute is null.
     */
    private fun refreshSelectPoint(holder: BaseViewHolder, item: ExceptionScheduleInfoVO) {
        var selectCount = 0
        if (item.pointSelectedGroups != null) {
            for (s in item.pointSelectedGroups!!) {
                if (s.selected) {
                    selectCount++
                }
            }
        }
        // Worked example: a 30-minute interval with 3 groups selected gives 90, which is capped to
        // an applyMinute of 60.
        var approveAttendTime = item.positionIntervalMinute * selectCount
        if (approveAttendTime > item.applyMinute!!) {
            approveAttendTime = item.applyMinute!!
        }
        item.approveMinute = approveAttendTime
        item.approveExceptionPointNum = selectCount
        // Keeps approved plus converted minutes within applied plus absenteeism minutes. With
        // apply 60, absenteeism 40, approved 60 and converted 50, the limit is 40, so converted
        // drops to 40.
        if (item.approveAbsenteeismToAbsenceMinute!! > item.applyMinute!! + item.absenteeismToAbsenceMinute!! - item.approveMinute!!) {
            item.approveAbsenteeismToAbsenceMinute = item.applyMinute!! + item.absenteeismToAbsenceMinute!! - item.approveMinute!!
        }
        // Shows the summary row as the selected count followed by the approved time formatted by
        // DateHelper.
        holder.setGone(R.id.layout_select_point_text, false)
            .setText(R.id.tv_select_point, selectCount.toString() + "个(" + DateHelper.getMinterToHourH(approveAttendTime.toLong()) + ")")
    }

    /**
     * Holders are recycled, so every dynamic container is cleared and every conditional view is
     * explicitly shown or hidden here. Nothing from a previous binding should survive.
     */
    override fun convert(holder: BaseViewHolder, item: ExceptionScheduleInfoVO) {
        // Only items flagged isFirst show the date header, the creation time and the planned
        // versus actual attendance summary.
        if (item.isFirst) {
            holder.setGone(R.id.layout_top, false).setText(R.id.tv_attend_date, item.date)
                .setText(R.id.tv_create_time, "发起时间：" + DateHelper.formatDate(item.startAffairTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"))
                .setGone(R.id.layout_sum, false)
            val textView = holder.getView<TextView>(R.id.tv_attend_summary)
            textView.text = "应出勤" + DateHelper.getMinterToHourH(item.planMinute.toLong()) + "/实际出勤" + DateHelper.getMinterToHourH(item.actualMinute.toLong())
            val tvFoot = holder.getView<TextView>(R.id.tv_foot_print)
            // Opens the footprint screen for this item's attendDate and the approved user,
            // identified by approveInfoVO.
            tvFoot.setOnClickListener {
                ARouter.getInstance().build("/attendance/activity_footprint")
                    .withString("date_or_time", item.attendDate)
                    .withString("where_from_footpoint", "from_day_attendance")
                    .withString("user_id", approveInfoVO.userId)
                    .withString("name", approveInfoVO.userName)
                    .withString("url", approveInfoVO.portraitUrl)
                    .navigation()
            }
        } else {
            // Explicitly hidden because a recycled holder may still show the header from a first
            // item.
            holder.setGone(R.id.layout_top, true).setGone(R.id.layout_sum, true)
        }
        holder.setGone(R.id.ll_comment_remark, item.commentList.isNullOrEmpty())
        val commentRemarkLayout = holder.getView<LinearLayout>(R.id.ll_comment_remark)
        // Comment views are rebuilt each bind; without clearing, comments from earlier bindings
        // would pile up.
        commentRemarkLayout.removeAllViews()
        if (!item.commentList.isNullOrEmpty()) {
            for (s in item.commentList!!) {
                val commentRemark = LayoutInflater.from(context).inflate(R.layout.item_exception_comment_remark, null)
                val tvCommentRemark = commentRemark.findViewById<TextView>(R.id.tv_comment_remark)
                val builder = StringBuilder()
                // A processNum of 2 on the comment switches the heading text; any other value uses
                // the default heading.
                if (s.processNum == 2) {
                    builder.append("分管批改意见").append("\n").append(s.approveRemark)
                } else {
                    builder.append("批改意见").append("\n").append(s.approveRemark)
                }
                tvCommentRemark.text = builder.toString()
                commentRemarkLayout.addView(commentRemark)
            }
        }
        val etRemark = holder.getView<EditText>(R.id.et_remark)
        // Stores the trimmed text, so leading or trailing spaces typed by the user never reach
        // item.comments.
        val textWatcherImp = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                item.comments = etRemark.text.trim().toString()
            }
        }
        // The watcher is attached only while the field has focus. Binding detaches the previous
        // watcher and calls setText before attaching, so it does not write back into item.comments.
        (etRemark.getTag(R.id.et_remark) as? TextWatcher)?.let { etRemark.removeTextChangedListener(it) }
        etRemark.setTag(R.id.et_remark, textWatcherImp)
        // Attaching only while focused keeps programmatic setText calls from other bindings from
        // writing into this item.
        etRemark.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                etRemark.addTextChangedListener(textWatcherImp)
            } else {
                etRemark.removeTextChangedListener(textWatcherImp)
            }
        }
        etRemark.setText(item.comments)
        // If the field already has focus, no focus change will fire for this binding, so the
        // watcher must be attached by hand.
        if (etRemark.hasFocus()) {
            etRemark.addTextChangedListener(textWatcherImp)
        }
        // Marks the item deleted with status 6, zeroes both approved amounts, clears the remark
        // and deselects every point group. It then re-renders the row and tells the host.
        // isFastClick drops rapid repeat taps.
        holder.getView<TextView>(R.id.tv_callback).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            item.isDelete = true
            item.status = 6
            etRemark.visibility = View.VISIBLE
            item.comments = ""
            item.approveMinute = 0
            item.approveAbsenteeismToAbsenceMinute = 0
            renderPointItem(item.pointSelectedGroups, false)
            notifyItemChanged(holder.absoluteAdapterPosition)
            callback.onChange()
        }
        // Restores the item to status 1 and resets approved and converted minutes to the applied
        // values. It also selects every point group, so a rebind through refreshSelectPoint
        // recomputes the same approval from the points.
        holder.getView<TextView>(R.id.tv_agree).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            item.status = 1
            item.isDelete = false
            etRemark.visibility = View.GONE
            item.approveMinute = item.applyMinute
            item.approveAbsenteeismToAbsenceMinute = item.absenteeismToAbsenceMinute
            item.comments = ""
            renderPointItem(item.pointSelectedGroups, true)
            notifyItemChanged(holder.absoluteAdapterPosition)
            callback.onChange()
        }
        // Performs exactly the same reset as tv_agree and is reached from the status 6 state.
        holder.getView<TextView>(R.id.tv_cancel).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            item.status = 1
            item.isDelete = false
            etRemark.visibility = View.GONE
            item.approveMinute = item.applyMinute
            item.approveAbsenteeismToAbsenceMinute = item.absenteeismToAbsenceMinute
            item.comments = ""
            renderPointItem(item.pointSelectedGroups, true)
            notifyItemChanged(holder.absoluteAdapterPosition)
            callback.onChange()
        }
        // Status 2 with the same zeroing and deselection as tv_callback, but leaves processNum out
        // of it.
        holder.getView<TextView>(R.id.tv_reject).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            item.isDelete = true
            item.status = 2
            etRemark.visibility = View.VISIBLE
            item.comments = ""
            item.approveMinute = 0
            item.approveAbsenteeismToAbsenceMinute = 0
            renderPointItem(item.pointSelectedGroups, false)
            notifyItemChanged(holder.absoluteAdapterPosition)
            callback.onChange()
        }
        // All four action buttons start hidden; the status switch below reveals the ones that
        // apply. Any status other than 1, 2 or 6 leaves them all hidden and does not touch
        // tv_status.
        holder.setGone(R.id.tv_agree, true)
        holder.setGone(R.id.tv_reject, true)
        holder.setGone(R.id.tv_callback, true)
        holder.setGone(R.id.tv_cancel, true)

        // 状态
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        when (item.status) {
            2 -> {
                tvStatus.text = "拒绝"
                tvStatus.setBackgroundResource(R.drawable.back_round_react_red)
                holder.setVisible(R.id.tv_agree, true)
            }

            1 -> {
                tvStatus.text = "通过"
                tvStatus.setBackgroundResource(R.drawable.back_round_react_blue)
                holder.setVisible(R.id.tv_reject, true)
                // The return-to-sender button is offered only when the approval's processNum is 1.
                if (approveInfoVO.processNum == 1) {
                    holder.setVisible(R.id.tv_callback, true)
                }
            }

            6 -> {
                tvStatus.text = "退回"
                tvStatus.setBackgroundResource(R.drawable.back_round_react_red)
                holder.setVisible(R.id.tv_cancel, true)
            }
        }
        val tvOutWork = holder.getView<TextView>(R.id.tv_schedule_type)
        // scheduleType 3 and 1003 render identically; other values leave the badge as it was.
        when (item.scheduleType) {
            1 -> {
                tvOutWork.text = "排"
                tvOutWork.setBackgroundResource(R.drawable.drawable_circle_23c343)
                holder.getView<TextView>(R.id.tv_attend_status).text = "缺勤"
            }

            3 -> {
                tvOutWork.text = "派"
                tvOutWork.setBackgroundResource(R.drawable.drawable_circle_6698ff)
                holder.getView<TextView>(R.id.tv_attend_status).text = "旷工"
            }

            1003 -> {
                tvOutWork.text = "派"
                tvOutWork.setBackgroundResource(R.drawable.drawable_circle_6698ff)
                holder.getView<TextView>(R.id.tv_attend_status).text = "旷工"
            }
        }
        holder.getView<TextView>(R.id.tv_time).setText(item.startTime + "~" + item.endTime)
        // getTime's label is written after the scheduleType branch, so it is the text shown in
        // tv_attend_status.
        holder.setText(R.id.tv_attend_status, getTime(item))
        val addressLayout = holder.getView<LinearLayout>(R.id.layout_address)
        addressLayout.removeAllViews()
        // The mode label is made visible first and then hidden again only in the else branch, for
        // modes other than 1–4.
        holder.setVisible(R.id.tv_schedule_attend_mode, true).setText(R.id.tv_schedule_attend_mode, item.getShowTypeText())
        // Modes 1 and 2 show one start location. Mode 3 shows the start, the end and then each
        // middle location. Mode 4 shows none but keeps the mode label.
        when (item.attendModelId) {
            1, 2 -> {
                val addressItem = LayoutInflater.from(context).inflate(R.layout.item_location_address, null)
                addressItem.findViewById<TextView>(R.id.tv_location).text = "${item.startLocationName}"
                addressLayout.addView(addressItem)
            }

            3 -> {
                val start = LayoutInflater.from(context).inflate(R.layout.item_location_address, null)
                start.findViewById<TextView>(R.id.tv_location).text = "起点：" + item.startLocationName
                addressLayout.addView(start)
                val end = LayoutInflater.from(context).inflate(R.layout.item_location_address, null)
                end.findViewById<TextView>(R.id.tv_location).text = "终点：" + item.endLocationName
                addressLayout.addView(end)
                if (!item.middleLocationName.isNullOrEmpty()) {
                    for (index in item.middleLocationName!!.indices) {
                        val middle = LayoutInflater.from(context).inflate(R.layout.item_location_address, null)
                        // Middle points are numbered from 1, so index 0 is labelled as point 1.
                        middle.findViewById<TextView>(R.id.tv_location).text = "中间点" + (index + 1) + "：" + item.middleLocationName!![index]
                        addressLayout.addView(middle)
                    }
                }
            }

            4 -> {

            }

            else -> {
                holder.setGone(R.id.tv_schedule_attend_mode, true)
            }
        }
        val pointLayout = holder.getView<LinearLayout>(R.id.layout_exception_point)
        val tvShowPoint = holder.getView<TextView>(R.id.tv_show_point)
        // Mode 4 has no point section. Every other mode resets it to expanded with a down arrow,
        // so a collapse does not survive a rebind.
        if (item.attendModelId == 4) {
            tvShowPoint.visibility = View.GONE
            pointLayout.visibility = View.GONE
        } else {
            tvShowPoint.visibility = View.VISIBLE
            pointLayout.visibility = View.VISIBLE
            val drawable = context.getDrawable(R.drawable.icon_arrow_down)
            drawable?.setBounds(0, 0, ViewPiexlUtil.dp2px(context, 11f), ViewPiexlUtil.dp2px(context, 6f))
            tvShowPoint.setCompoundDrawables(null, null, drawable, null)
        }
        // Toggles the point list. The arrow's bounds swap between 11×6 and 6×11 dp to match the
        // down and right icons.
        tvShowPoint.setOnClickListener {
            if (pointLayout.visibility == View.VISIBLE) {
                pointLayout.visibility = View.GONE
                val drawable = context.getDrawable(R.drawable.icon_arrow_right)
                drawable?.setBounds(0, 0, ViewPiexlUtil.dp2px(context, 6f), ViewPiexlUtil.dp2px(context, 11f))
                tvShowPoint.setCompoundDrawables(null, null, drawable, null)
            } else {
                pointLayout.visibility = View.VISIBLE
                val drawable = context.getDrawable(R.drawable.icon_arrow_down)
                drawable?.setBounds(0, 0, ViewPiexlUtil.dp2px(context, 11f), ViewPiexlUtil.dp2px(context, 6f))
                tvShowPoint.setCompoundDrawables(null, null, drawable, null)
            }
        }
        // One row is inflated per point in every group; the divider above the first point and
        // below the last point of each group is hidden.
        pointLayout.removeAllViews()
        if (!item.pointSelectedGroups.isNullOrEmpty()) {
            for (pointSelectedGroup in item.pointSelectedGroups!!) {
                for (point in pointSelectedGroup.exceptionPointDTOS) {
                    val addressItem = LayoutInflater.from(context).inflate(R.layout.item_approve_abnormal_point, null)
                    addressItem.findViewById<View>(R.id.view_divid_top).visibility =
                        if (point == pointSelectedGroup.exceptionPointDTOS.first()) View.INVISIBLE else View.VISIBLE
                    addressItem.findViewById<View>(R.id.view_divid_bottom).visibility =
                        if (point == pointSelectedGroup.exceptionPointDTOS.last()) View.INVISIBLE else View.VISIBLE
                    addressItem.findViewById<TextView>(R.id.tv_time).text =
                        DateHelper.formatDate(point.pointTime, "yyyy-MM-dd HH:mm:ss", "HH:mm")
                    val checkBox = addressItem.findViewById<CheckBox>(R.id.check_box)
                    // All points of a group share the group's selected flag, so ticking one ticks
                    // its siblings after the rebind. The flag is set before the listener is
                    // attached, and each checkbox is freshly inflated, so no stale listener fires.
                    // Checkboxes are disabled once the item is deleted.
                    if (approveAbnormalModifiable && item.attendModelId == 2) {
                        checkBox.visibility = View.VISIBLE
                        checkBox.isChecked = pointSelectedGroup.selected
                        checkBox.isEnabled = !(item.isDelete)
                        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                            pointSelectedGroup.selected = isChecked
                            // Rebinding all rows makes refreshSelectPoint recompute the approved
                            // minutes from the new selection.
                            notifyDataSetChanged()
                        }
                    } else {
                        checkBox.visibility = View.GONE
                    }
                    addressItem.findViewById<TextView>(R.id.tv_location_desc).text =
                        if (point.address.isNullOrEmpty()) "无采点信息" else point.address
                    if (item.attendModelId == 2) {
                        pointLayout.addView(addressItem)
                    } else {
                        pointLayout.addView(addressItem)
                    }
                }
            }
        }

        // In mode 2 the approval comes from the points, so the applied row shows the point count
        // and applyMinute, and its click listener is cleared.
        if (item.attendModelId == 2) {
            if (approveAbnormalModifiable) {
                refreshSelectPoint(holder, item)
            } else {
                holder.setGone(R.id.layout_select_point_text, true)
            }
            holder.setText(R.id.tv_apply_time_title, "申请异常申诉点位")
                .setText(R.id.tv_apply_time, item.exceptionPointNum.toString() + "个(" + DateHelper.getMinterToHourH((item.applyMinute ?: 0).toLong()) + ")")
            holder.getView<TextView>(R.id.tv_apply_time).setOnClickListener(null)
            // The converted-minutes row is shown only for scheduleType 3, even though its text is
            // also filled in for 1003.
            holder.setGone(R.id.layout_absenteeism_to_absence, item.scheduleType != 3)
            if (item.scheduleType == 3 || item.scheduleType == 1003) {
                holder.setText(R.id.tv_absenteeism_to_absence_title, "申请转为缺勤时长")
                    .setText(R.id.tv_absenteeism_to_absence, DateHelper.getMinterToHourH((item.approveAbsenteeismToAbsenceMinute ?: 0).toLong()))
            }
        } else {
            // For other modes the applied row shows the currently approved minutes and may open a
            // picker to change them.
            holder.setText(R.id.tv_apply_time_title, "申请确认出勤时长").setText(R.id.tv_apply_time, DateHelper.getMinterToHourH((item.approveMinute ?: 0).toLong()))
            holder.setGone(R.id.layout_absenteeism_to_absence, item.scheduleType != 3)
            holder.setGone(R.id.layout_select_point_text, true)
            if (approveAbnormalModifiable && !item.isDelete) {
                holder.getView<TextView>(R.id.tv_apply_time).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, context.getDrawable(R.drawable.icon_arrow_right), null
                )
                holder.getView<TextView>(R.id.tv_apply_time).setOnClickListener {
                    // The cap leaves room for the converted minutes already chosen: apply 120 +
                    // absenteeism 60 − converted 30 = 150, so the picker tops out at 2:30.
                    val maxMinute = (item.applyMinute ?: 0) + (item.absenteeismToAbsenceMinute ?: 0) - (item.approveAbsenteeismToAbsenceMinute ?: 0)
                    val selectTime =
                        Calendar.getInstance(TimeZone.getTimeZone("GMT+0")).apply {
                            // On a GMT+0 calendar, minutes as epoch millis read back as hours and
                            // minutes of a duration. When applyMinute is set, approveMinute is
                            // read with !!.
                            timeInMillis = ((if (item.applyMinute == null) item.exceptionMinute else item.approveMinute!!) * 60000).toLong()
                        }
                    // Epoch zero is 00:00, the picker's lower bound.
                    val startDate =
                        Calendar.getInstance(TimeZone.getTimeZone("GMT+0")).apply { timeZone;timeInMillis = 0L }
                    val endDate =
                        Calendar.getInstance(TimeZone.getTimeZone("GMT+0")).apply { timeInMillis = maxMinute.toLong() * 60 * 1000 }
                    // The flags enable only the hour and minute wheels of the picker.
                    TimePickerBuilder(
                        context
                    ) { date, _ ->
                        val calendar = Calendar.getInstance()
                        calendar.setTime(date)
                        // The stored value is the picked instant's minutes since the epoch plus
                        // the local zone offset.
                        calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET))
                        // Assuming the picker returns local time, 01:30 picked in a UTC+8 zone is
                        // −6.5 h of epoch millis; adding the 8 h offset gives 90 minutes.
                        item.approveMinute = (calendar.timeInMillis / 60000).toInt()
                        notifyDataSetChanged()
                    }.setType(booleanArrayOf(false, false, false, true, true, false)).setRangDate(startDate, endDate).setDate(selectTime).build().show()
                }
            } else {
                // Without edit rights, or once the item is deleted, the arrow and click target are
                // both removed so a recycled holder cannot keep an old picker.
                holder.getView<TextView>(R.id.tv_apply_time).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                holder.getView<TextView>(R.id.tv_apply_time).setOnClickListener(null)
            }

            if (item.scheduleType == 3 || item.scheduleType == 1003) {
                holder.setText(R.id.tv_absenteeism_to_absence_title, "申请转为缺勤时长")
                    .setText(R.id.tv_absenteeism_to_absence, DateHelper.getMinterToHourH((item.approveAbsenteeismToAbsenceMinute ?: 0).toLong()))
            }
        }
        // Same gating as the approved-minutes picker, but it applies to every attend mode.
        if (approveAbnormalModifiable && !item.isDelete) {
            holder.getView<TextView>(R.id.tv_absenteeism_to_absence).setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, context.getDrawable(R.drawable.icon_arrow_right), null
            )
            holder.getView<TextView>(R.id.tv_absenteeism_to_absence).setOnClickListener {
                // Mirrors the other picker's cap: apply 120 + absenteeism 60 − approved 90 leaves
                // 90 minutes for conversion.
                val maxMinute = (item.applyMinute ?: 0) + (item.absenteeismToAbsenceMinute ?: 0) - (item.approveMinute ?: 0)
                val selectTime =
                    Calendar.getInstance(TimeZone.getTimeZone("GMT+0")).apply {
                        // Starts from the current converted minutes unless
                        // absenteeismToAbsenceMinute is null, in which case it starts from
                        // exceptionMinute.
                        timeInMillis = ((if (item.absenteeismToAbsenceMinute == null) item.exceptionMinute else item.approveAbsenteeismToAbsenceMinute!!) * 60000).toLong()
                    }
                val startDate =
                    Calendar.getInstance(TimeZone.getTimeZone("GMT+0")).apply { timeZone;timeInMillis = 0L }
                val endDate =
                    Calendar.getInstance(TimeZone.getTimeZone("GMT+0")).apply { timeInMillis = maxMinute.toLong() * 60 * 1000 }
                TimePickerBuilder(
                    context
                ) { date, v ->
                    val calendar = Calendar.getInstance()
                    calendar.setTime(date)
                    calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET))
                    // Stores the picked duration in minutes using the same zone-offset correction
                    // as the approved-minutes picker.
                    item.approveAbsenteeismToAbsenceMinute = (calendar.timeInMillis / 60000).toInt()
                    notifyDataSetChanged()
                }.setType(booleanArrayOf(false, false, false, true, true, false)).setRangDate(startDate, endDate).setDate(selectTime).build().show()
            }
        } else {
            holder.getView<TextView>(R.id.tv_absenteeism_to_absence).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            holder.getView<TextView>(R.id.tv_absenteeism_to_absence).setOnClickListener(null)
        }
        // The appeal reason row is hidden when the reason is null or blank.
        holder.setGone(R.id.tv_appeal_remark, item.reason.isNullOrBlank()).setText(R.id.tv_appeal_remark, "申诉说明\n" + item.reason)
        // The remark field shows whenever the item is deleted or either approved amount differs
        // from the applied one. For example, apply 120 with approved 90 shows it. This check
        // decides the final visibility after every rebind.
        if (!item.isDelete && item.applyMinute == item.approveMinute && item.absenteeismToAbsenceMinute == item.approveAbsenteeismToAbsenceMinute) {
            etRemark.visibility = View.GONE
        } else {
            etRemark.visibility = View.VISIBLE
        }
        val attachmentLayout = holder.getView<FlowLayout>(R.id.layout_photo)
        attachmentLayout.removeAllViews()
        // Each photo path is loaded as a Uri with a default placeholder; the delete icon is
        // hidden, and tapping opens a preview of that single image.
        if (item.photos.isNullOrEmpty()) {
            attachmentLayout.visibility = View.GONE
        } else {
            attachmentLayout.visibility = View.VISIBLE
            for (imagePath in item.photos!!) {
                val addressItem = LayoutInflater.from(context).inflate(R.layout.item_photo_attachment_new, null)
                addressItem.findViewById<View>(R.id.iv_delete).visibility = View.GONE
                val ivImage = addressItem.findViewById<ImageView>(com.selmeria.common.R.id.iv_image)
                ImageUtil.load(
                    context,
                    ivImage,
                    Uri.parse(imagePath),
                    com.selmeria.common.R.drawable.icon_attach_default
                )
                addressItem.setOnClickListener {
                    ImagePreviewActivity.lauch(context, arrayListOf(imagePath))
                }
                attachmentLayout.addView(addressItem)
            }
        }
    }

    /**
     * Sets every group's selected flag to b; a null list is left alone.
     */
    private fun renderPointItem(approveExceptionPoint: List<PointSelectedGroup>?, b: Boolean) {
        approveExceptionPoint?.forEach {
            it.selected = b
        }
    }

    /**
     * Prefixes the formatted exceptionMinute with a label chosen by scheduleType. A zero
     * exceptionMinute or an unlisted type gives an empty string.
     */
    private fun getTime(item: ExceptionScheduleInfoVO): String {
        if (item.exceptionMinute == 0) return ""
        return when (item.scheduleType) {
            3 -> {
                "旷工${DateHelper.getMinterToHour(item.exceptionMinute)}"
            }

            1 -> {
                "缺勤${DateHelper.getMinterToHour(item.exceptionMinute)}"
            }

            2 -> {
                "加时${DateHelper.getMinterToHour(item.exceptionMinute)}"
            }

            1003 -> {
                "旷工${DateHelper.getMinterToHour(item.exceptionMinute)}"
            }

            4 -> {
                "请假${DateHelper.getMinterToHour(item.exceptionMinute)}"
            }

            else -> ""
        }
    }

}
