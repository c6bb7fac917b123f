/*
 * Binds each exception-schedule record to one approval row and lets the approver change that
 * record in place. The row shows the status, schedule type, time range, locations, exception
 * points, requested and approved minutes, the appeal reason and photos. The approve, cancel,
 * reject and return handlers write status, isDelete, comments, approved minutes and point
 * selection straight onto the item, then rebind. When approveAbnormalModifiable is true, point
 * checkboxes (model 2) or hour-and-minute pickers edit approved minutes and trigger a full redraw.
 * During that redraw, refreshSelectPoint turns the selected point groups into approveMinute and
 * caps the approved absence conversion.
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
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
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
 * The items are the only state: every handler mutates the bound ExceptionScheduleInfoVO, so the
 * list data always holds the current approval choices. approveAbnormalModifiable decides whether
 * pickers and checkboxes are active. listener.onChange fires after approve, cancel or reject, but
 * not after return.
 */
class ApproveScheduleAbnormalAdapter(
    val mContext: Activity,
    private val approveAbnormalModifiable: Boolean,
    val listener: ChangeCallback
) :
    BaseQuickAdapter<ExceptionScheduleInfoVO, BaseViewHolder>(R.layout.item_approve_schedule_affair_abnormal, null) {


    /**
     * Runs on every bind of a recycled holder, so each visibility, text, listener and child list
     * is set again from the item. Nothing may be left over from the item this view showed before.
     */
    override fun convert(helper: BaseViewHolder, item: ExceptionScheduleInfoVO) {

        val ivHide = helper.getView<ImageView>(R.id.iv_hide)
        // The collapsed flag lives on the item rather than the view, so it survives recycling;
        // rebinding this one position redraws the arrow and content.
        ivHide.setOnClickListener {
            item.hide = !item.hide
            notifyItemChanged(helper.absoluteAdapterPosition)
        }
        if (item.hide) {
            helper.getView<View>(R.id.ll_content).visibility = View.GONE
            ivHide.setImageResource(R.drawable.icon_arrow_right)
        } else {
            helper.getView<View>(R.id.ll_content).visibility = View.VISIBLE
            ivHide.setImageResource(R.drawable.icon_arrow_down)
        }


        val etRemark = helper.getView<EditText>(R.id.et_remark)
        // Copies the trimmed remark into item.comments after each edit.
        val onTxtChange: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val user = item
                user.comments = etRemark.text.trim().toString()
            }
        }

        // The watcher is attached only while the field has focus, so the setText below, run during
        // binding, does not write back through it; only typing reaches item.comments.
        etRemark.setOnFocusChangeListener { _, hasFocus -> // 此处为得到焦点时的处理内容
            if (hasFocus) {
                etRemark.addTextChangedListener(onTxtChange)
            } else {
                etRemark.removeTextChangedListener(onTxtChange)
            }
        }
        etRemark.setText(item.comments)

        //退回
        helper.getView<TextView>(R.id.tv_callback).setOnClickListener(View.OnClickListener {
            // Ignores rapid repeated taps so the state change and rebind run once.
            if (ViewUtils.isFastClick()) return@OnClickListener
            // Return marks the item deleted with status 6, clears the remark and both approved
            // minute values, and unselects every point group. Unlike reject, it does not call
            // listener.onChange.
            item.isDelete = true
            //状态替换
            item.status = 6
            // This visibility is recomputed at rebind; because isDelete is now true, the remark
            // stays visible.
            etRemark.visibility = View.VISIBLE
            item.comments = ""
            item.approveMinute = 0
            item.approveAbsenteeismToAbsenceMinute = 0
            renderPointItem(item.pointSelectedGroups, false)
            notifyItemChanged(helper.absoluteAdapterPosition)
        })

        // Shared by agree and cancel: restores status 1, copies requested minutes into approved
        // minutes and reselects all point groups. Because the approved values now equal the
        // requested ones and isDelete is false, the remark hides on rebind.
        val unit = View.OnClickListener {
            if (ViewUtils.isFastClick()) return@OnClickListener
            item.status = 1
            item.isDelete = false
            etRemark.visibility = View.GONE
            item.approveMinute = item.applyMinute
            item.approveAbsenteeismToAbsenceMinute = item.absenteeismToAbsenceMinute
            item.comments = ""
            //修改时，之前被驳回而删除的异常点位需恢复，才可重新设置
            renderPointItem(item.pointSelectedGroups, true)
            notifyItemChanged(helper.absoluteAdapterPosition)
            listener.onChange()
        }
        //同意
        helper.getView<TextView>(R.id.tv_agree).setOnClickListener(unit)

        // Cancel is shown only for status 6, so cancelling a return re-approves the item through
        // the same handler.
        helper.getView<TextView>(R.id.tv_cancel).setOnClickListener(unit)

        //拒绝
        helper.getView<TextView>(R.id.tv_reject).setOnClickListener(View.OnClickListener {
            // Reject uses the same resets as return but with status 2, and it notifies the
            // listener.
            if (ViewUtils.isFastClick()) return@OnClickListener
            item.isDelete = true
            item.status = 2
            etRemark.visibility = View.VISIBLE
            item.comments = ""
            item.approveMinute = 0
            item.approveAbsenteeismToAbsenceMinute = 0
            renderPointItem(item.pointSelectedGroups, false)
            notifyItemChanged(helper.absoluteAdapterPosition)
            listener.onChange()
        })


        // All four action buttons are hidden first, and the status branch then reveals only the
        // allowed ones. Any other status shows no buttons.
        helper.setGone(R.id.tv_agree, true)
        helper.setGone(R.id.tv_reject, true)
        helper.setGone(R.id.tv_callback, true)
        helper.setGone(R.id.tv_cancel, true)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        when (item.status) {
            1 -> {
                //通过
                tvStatus.text = "通过"
                tvStatus.setBackgroundResource(R.drawable.back_round_react_blue)
                helper.setVisible(R.id.tv_reject, true)
                // Return is offered when processNum is null or 1; for example, status 1 with
                // processNum 2 shows only reject.
                if (item.processNum == null) {
                    //如果没有处理过，则可以退回显示
                    helper.setVisible(R.id.tv_callback, true)
                } else {
                    if (item.processNum == 1) {
                        //只处理过一次时，可以退回显示
                        helper.setVisible(R.id.tv_callback, true)
                    }
                }
            }
            2 -> {
                //拒绝
                tvStatus.text = "拒绝"
                tvStatus.setBackgroundResource(R.drawable.back_round_react_red)
                helper.setVisible(R.id.tv_agree, true)
            }
            6 -> {
                //退回
                tvStatus.text = "退回"
                tvStatus.setBackgroundResource(R.drawable.back_round_react_red)
                helper.setVisible(R.id.tv_cancel, true)
            }
        }


        //排班派班
        val tvType = helper.getView<TextView>(R.id.tv_schedule_type)
        // Type 1 gets the 排 badge; types 3 and 1003 share the 派 badge.
        when (item.scheduleType) {
            1 -> {
                tvType.text = "排"
                tvType.setBackgroundResource(R.drawable.drawable_circle_23c343)
                helper.getView<TextView>(R.id.tv_attend_status).text = "缺勤"
            }
            3, 1003 -> {
                tvType.text = "派"
                tvType.setBackgroundResource(R.drawable.drawable_circle_6698ff)
                helper.getView<TextView>(R.id.tv_attend_status).text = "旷工"
            }
        }
        helper.getView<TextView>(R.id.tv_time).text = "${item.startTime}~${item.endTime}"
        // The attendance label ends with getTime's text. For example, type 3 with exceptionMinute
        // 90 gives 旷工 followed by DateHelper's rendering of 90 minutes.
        helper.setText(R.id.tv_attend_status, getTime(item))

        //新增地址
        val addressLayout = helper.getView<LinearLayout>(R.id.layout_address)
        // Cleared first because the recycled layout may still hold another item's address rows.
        addressLayout.removeAllViews()
        helper.setVisible(R.id.tv_schedule_attend_mode, true)
            .setText(R.id.tv_schedule_attend_mode, item.getShowTypeText())
        //1普通点 2定位点 3往返点 4其他 其中2可以选择异常点
        when (item.attendModelId) {
            // Models 1 and 2 show only the start location.
            1, 2 -> {
                val itemView: View =
                    LayoutInflater.from(context).inflate(R.layout.item_location_address, null)
                val tvLocation = itemView.findViewById<TextView>(R.id.tv_location)
                tvLocation.text = item.startLocationName.toString()
                addressLayout.addView(itemView)
            }

            // Model 3 lists the start, then the end, then each middle point in order.
            3 -> {

                val startPoiName = item.startLocationName
                val endPoiName = item.endLocationName
                val itemView: View =
                    LayoutInflater.from(context).inflate(R.layout.item_location_address, null)
                val tvLocation = itemView.findViewById<TextView>(R.id.tv_location)
                tvLocation.text = "起点：$startPoiName"
                addressLayout.addView(itemView)

                val itemView2: View =
                    LayoutInflater.from(context).inflate(R.layout.item_location_address, null)
                val tvLocation2 = itemView2.findViewById<TextView>(R.id.tv_location)
                tvLocation2.text = "终点：$endPoiName"
                addressLayout.addView(itemView2)


                if (item.middleLocationName != null && item.middleLocationName!!.isNotEmpty()) {
                    // Middle points are numbered from 1, so ["A","B"] gives 中间点1：A and 中间点2：B.
                    for ((index, value) in item.middleLocationName!!.withIndex()) {
                        val itemView3: View =
                            LayoutInflater.from(context).inflate(R.layout.item_location_address, null)
                        val tvLocation3 = itemView3.findViewById<TextView>(R.id.tv_location)
                        tvLocation3.text = "中间点${index + 1}：$value"
                        addressLayout.addView(itemView3)
                    }
                }
            }

            // Model 4 adds no address rows but keeps the attend-mode label visible.
            4 -> {
            }

            else -> {
                // Any unlisted model hides the attend-mode label.
                helper.setGone(R.id.tv_schedule_attend_mode, true)
            }
        }

        //显示异常点
        val layoutExceptionPoint = helper.getView<LinearLayout>(R.id.layout_exception_point)
        val tvShowDetail = helper.getView<TextView>(R.id.tv_show_point)

        //模式4不显示异常点
        if (item.attendModelId == 4) {
            tvShowDetail.visibility = View.GONE
            layoutExceptionPoint.visibility = View.GONE
        } else {
            tvShowDetail.visibility = View.VISIBLE
            layoutExceptionPoint.visibility = View.VISIBLE
        }


        // Expands or collapses the point list in the view only. Bounds are set by hand because
        // setCompoundDrawables draws with the drawable's own bounds: the right arrow is 6×11 dp
        // and the down arrow 11×6 dp.
        tvShowDetail.setOnClickListener {
            if (layoutExceptionPoint.visibility == View.VISIBLE) {
                //隐藏
                layoutExceptionPoint.visibility = View.GONE
                val drawableRight =
                    context.getDrawable(R.drawable.icon_arrow_right)
                drawableRight?.setBounds(
                    0,
                    0,
                    ViewPiexlUtil.dp2px(context, 6f),
                    ViewPiexlUtil.dp2px(context, 11f)
                )
                tvShowDetail.setCompoundDrawables(null, null, drawableRight, null)
            } else {
                //显示
                layoutExceptionPoint.visibility = View.VISIBLE
                val drawableRight =
                    context.getDrawable(R.drawable.icon_arrow_down)
                drawableRight?.setBounds(
                    0,
                    0,
                    ViewPiexlUtil.dp2px(context, 11f),
                    ViewPiexlUtil.dp2px(context, 6f)
                )
                tvShowDetail.setCompoundDrawables(null, null, drawableRight, null)
            }
        }

        // Builds one row per point in every group, in group order; an empty or null group list
        // leaves the container empty.
        layoutExceptionPoint.removeAllViews()
        if (!item.pointSelectedGroups.isNullOrEmpty()) {
            for (group in item.pointSelectedGroups!!) {
                for (pointDTOS in group.exceptionPointDTOS) {
                    val itemView: View = LayoutInflater.from(context)
                        .inflate(R.layout.item_approve_abnormal_point, null)
                    // Dividers are hidden above the group's first point and below its last, which
                    // visually separates the groups.
                    itemView.findViewById<View>(R.id.view_divid_top).visibility =
                        if (pointDTOS == group.exceptionPointDTOS.first()) View.INVISIBLE else View.VISIBLE
                    itemView.findViewById<View>(R.id.view_divid_bottom).visibility =
                        if (pointDTOS == group.exceptionPointDTOS.last()) View.INVISIBLE else View.VISIBLE
                    // Reformats the point time to hours and minutes, so a time of 08:05:30 shows
                    // as 08:05.
                    itemView.findViewById<TextView>(R.id.tv_time).text = DateHelper.formatDate(
                        pointDTOS.pointTime,
                        "yyyy-MM-dd HH:mm:ss",
                        "HH:mm"
                    )
                    val checkBox = itemView.findViewById<CheckBox>(R.id.check_box)
                    //只有定位点时，可以选择异常点
                    if (approveAbnormalModifiable && item.attendModelId == 2) {
                        // All points of a group share the group's selected flag. The box is
                        // disabled once the item is rejected or returned.
                        checkBox.visibility = View.VISIBLE
                        checkBox.isChecked = group.selected
                        checkBox.isEnabled = !item.isDelete

                        // The row is freshly inflated, so it has no earlier listener, and setting
                        // isChecked before attaching this one keeps binding from firing it. A
                        // change redraws the whole list, and refreshSelectPoint then recomputes
                        // approveMinute.
                        checkBox.setOnCheckedChangeListener { _, isChecked ->
                            group.selected = isChecked
                            notifyDataSetChanged()
                        }
                    } else {
                        checkBox.visibility = View.GONE
                    }

                    // Points without an address show 无采点信息.
                    itemView.findViewById<TextView>(R.id.tv_location_desc).text =
                        if (pointDTOS.address.isNullOrEmpty()) "无采点信息" else pointDTOS.address
                    if (item.attendModelId == 2) {
                        layoutExceptionPoint.addView(itemView)
                    } else {
                        layoutExceptionPoint.addView(itemView)
                    }

                }
            }
        }


        // In model 2, when editing is allowed, approved minutes come only from point selection.
        // The requested line shows exceptionPointNum and applyMinute and is not clickable.
        if (item.attendModelId == 2) {
            if (approveAbnormalModifiable) {
                //选择点位
                refreshSelectPoint(helper, item)
            } else {
                // Without edit rights the selection summary is hidden and approveMinute is left as
                // it is.
                helper.setGone(R.id.layout_select_point_text, true)
            }
            //申请异常申诉点位
            helper.setText(R.id.tv_apply_time_title, "申请异常申诉点位")
                .setText(
                    R.id.tv_apply_time,
                    "${item.exceptionPointNum}个(${
                        DateHelper.getMinterToHourH(
                            (item.applyMinute ?: 0).toLong()
                        )
                    })"
                )
            // Clears any picker listener left on this recycled view from a non-model-2 item.
            helper.getView<TextView>(R.id.tv_apply_time).setOnClickListener(null)
            // The absence conversion block is visible only for schedule types 3 and 1003.
            helper.setGone(R.id.layout_absenteeism_to_absence, item.scheduleType != 3 && item.scheduleType != 1003)
            //旷工转缺勤
            if (item.scheduleType == 3 || item.scheduleType == 1003) {
                // The absence conversion line shows the approved value, treating null as 0
                // minutes.
                helper.setText(R.id.tv_absenteeism_to_absence_title, "申请转为缺勤时长")
                    .setText(
                        R.id.tv_absenteeism_to_absence,
                        DateHelper.getMinterToHourH((item.approveAbsenteeismToAbsenceMinute ?: 0).toLong())
                    )
            }

        } else {

            //出勤时长
            helper.setText(R.id.tv_apply_time_title, "申请确认出勤时长")
                .setText(R.id.tv_apply_time, DateHelper.getMinterToHourH(item.approveMinute?.toLong()?:0))
            // The absence conversion block is shown only for types 3 and 1003.
            helper.setGone(R.id.layout_absenteeism_to_absence, item.scheduleType != 3 && item.scheduleType != 1003)
            helper.setGone(R.id.layout_select_point_text, true)
            if (approveAbnormalModifiable && !item.isDelete) {
                // The arrow and click handler let the approver pick approved attendance minutes.
                helper.getView<TextView>(R.id.tv_apply_time)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.getDrawable(R.drawable.icon_arrow_right), null)
                helper.getView<TextView>(R.id.tv_apply_time).setOnClickListener {
                    // Upper bound: the requested attendance plus requested absence conversion,
                    // minus the absence already approved. For example, 120 + 60 − 30 gives at most
                    // 150 minutes.
                    val selectMinute =
                        (item.applyMinute ?: 0) + (item.absenteeismToAbsenceMinute ?: 0) - (item.approveAbsenteeismToAbsenceMinute ?: 0)
                    //默认分钟
                    val currentMinute: Int = if (item.applyMinute == null) {
                        // With no requested minutes the picker starts at exceptionMinute;
                        // otherwise approveMinute must be non-null.
                        item.exceptionMinute
                    } else {
                        item.approveMinute!!
                    }

                    // A duration is encoded as a GMT time after the epoch, so 150 minutes becomes
                    // 02:30, and the picker, showing only hours and minutes, selects a duration.
                    val selectedDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"))
                    selectedDate.timeInMillis = currentMinute * 1000 * 60.toLong()

                    //起始时间，从起始分钟格式化
                    val startDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"))
                    // The lower bound is 0 minutes, shown as 00:00.
                    startDate.timeInMillis = 0.toLong()
                    //截止时间
                    val endDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"))
                    // The upper bound is selectMinute, converted to milliseconds.
                    endDate.timeInMillis = selectMinute.toLong() * 1000 * 60
                    //时间选择器
                    TimePickerBuilder(context) { date, _ ->
                        val currentDate = Calendar.getInstance()
                        currentDate.time = date
                        // The picker returns the chosen time in the device zone, so adding that
                        // zone's offset maps it back to whole minutes since epoch. Picking 02:30
                        // gives 150 minutes.
                        currentDate.add(Calendar.MILLISECOND, currentDate.get(Calendar.ZONE_OFFSET) + currentDate.get(Calendar.DST_OFFSET))
                        // Milliseconds to whole minutes: 9,000,000 ms gives 150.
                        val minute = (currentDate.timeInMillis / 60000).toInt()
                        //修改总时长
                        item.approveMinute = minute

                        //刷新列表
                        notifyDataSetChanged()

                    }.setType(booleanArrayOf(false, false, false, true, true, false))
                        .setRangDate(startDate, endDate)
                        .setDate(selectedDate)
                        .build().show()
                }
            } else {
                // Read-only or rejected items show no arrow and do not respond to taps.
                helper.getView<TextView>(R.id.tv_apply_time)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                helper.getView<TextView>(R.id.tv_apply_time).setOnClickListener(null)
            }

            //旷工转缺勤
            if (item.scheduleType == 3 || item.scheduleType == 1003) {
                helper.setText(R.id.tv_absenteeism_to_absence_title, "申请转为缺勤时长")
                    .setText(
                        R.id.tv_absenteeism_to_absence,
                        DateHelper.getMinterToHourH((item.approveAbsenteeismToAbsenceMinute ?: 0).toLong())
                    )

            }


        }
        //旷工转缺勤时长设置
        if (approveAbnormalModifiable && !item.isDelete) {
            // Applies to every model, so model 2 items can edit absence conversion here too.
            helper.getView<TextView>(R.id.tv_absenteeism_to_absence)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.getDrawable(R.drawable.icon_arrow_right), null)
            helper.getView<TextView>(R.id.tv_absenteeism_to_absence).setOnClickListener {
                // Upper bound: the requested attendance plus requested absence conversion, minus
                // the approved attendance. For example, 120 + 60 − 100 gives at most 80 minutes.
                val selectMinute =
                    (item.applyMinute ?: 0) + (item.absenteeismToAbsenceMinute ?: 0) - (item.approveMinute ?: 0)
                //默认分钟
                val currentMinute: Int = if (item.absenteeismToAbsenceMinute == null) {
                    // With no requested conversion the picker starts at exceptionMinute; otherwise
                    // approveAbsenteeismToAbsenceMinute must be non-null.
                    item.exceptionMinute
                } else {
                    item.approveAbsenteeismToAbsenceMinute!!
                }
                // Uses the same duration-as-GMT-time encoding as the attendance picker.
                val selectedDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"))
                selectedDate.timeInMillis = currentMinute * 1000 * 60.toLong()

                //起始时间，从起始分钟格式化
                val startDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"))
                // The lower bound is 0 minutes.
                startDate.timeInMillis = 0.toLong()
                //截止时间
                val endDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"))
                // The upper bound is selectMinute, converted to milliseconds.
                endDate.timeInMillis = selectMinute.toLong() * 1000 * 60
                //时间选择器
                TimePickerBuilder(context) { date, _ ->
                    val currentDate = Calendar.getInstance()
                    currentDate.time = date
                    // This uses the same zone-offset mapping as the attendance picker. The result
                    // is stored as approved absence conversion minutes.
                    currentDate.add(Calendar.MILLISECOND, currentDate.get(Calendar.ZONE_OFFSET) + currentDate.get(Calendar.DST_OFFSET))
                    val minute = (currentDate.timeInMillis / 60000).toInt()
                    //修改转缺勤时长
                    item.approveAbsenteeismToAbsenceMinute = minute
                    //刷新列表
                    notifyDataSetChanged()

                }.setType(booleanArrayOf(false, false, false, true, true, false))
                    .setRangDate(startDate, endDate)
                    .setDate(selectedDate)
                    .build().show()
            }
        } else {
            helper.getView<TextView>(R.id.tv_absenteeism_to_absence)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            helper.getView<TextView>(R.id.tv_absenteeism_to_absence).setOnClickListener(null)
        }


        // The appeal text is hidden when the reason is null or blank; otherwise it is prefixed
        // with 申诉说明 and a line break.
        helper.setGone(R.id.tv_appeal_remark, item.reason.isNullOrBlank())
        helper.setText(R.id.tv_appeal_remark, "申诉说明\n" + item.reason)



        //未驳回且时长未修改时，不显示备注
        if (!item.isDelete && item.applyMinute == item.approveMinute && item.absenteeismToAbsenceMinute == item.approveAbsenteeismToAbsenceMinute) {
            // This overrides whatever the button handlers set. The remark shows when the item is
            // rejected or returned, or when either approved value differs from its requested
            // value.
            etRemark.visibility = View.GONE
        } else {
            etRemark.visibility = View.VISIBLE
        }


        //附件
        val fixLayout = helper.getView<FlowLayout>(R.id.layout_photo)
        // Photos are rebuilt on every bind; a null or empty list hides the area.
        fixLayout.removeAllViews()
        if (item.photos.isNullOrEmpty()) {
            fixLayout.visibility = View.GONE
        } else {
            fixLayout.visibility = View.VISIBLE
            for (photoPath in item.photos!!) {
                val itemView: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_photo_attachment_new, null)
                // Attachments are read-only here, so the delete icon is hidden.
                itemView.findViewById<View>(R.id.iv_delete).visibility = View.GONE
                val mImageView = itemView.findViewById<ImageView>(com.selmeria.common.R.id.iv_image)
                ImageUtil.load(context, mImageView, Uri.parse(photoPath), com.selmeria.common.R.drawable.icon_attach_default)
                // A tap previews only the tapped photo, not the whole set.
                itemView.setOnClickListener {
                    val paths = ArrayList<String>()
                    paths.add(photoPath)
                    ImagePreviewActivity.lauch(context, paths)
                }
                fixLayout.addView(itemView)
            }
        }
    }

    /**
     * 设置选中的异常点，设置申诉时长为选择点数 * 一个点位间距
     */
    private fun refreshSelectPoint(helper: BaseViewHolder, item: ExceptionScheduleInfoVO) {
        // Counts selected groups, not points, so a group with several points counts once.
        var selectedSize = 0

        if (item.pointSelectedGroups != null) {
            for (group in item.pointSelectedGroups!!) {
                if (group.selected) {
                    selectedSize++
                }
            }
        }
        // A null group list gives 0 selected and 0 approved minutes.
        val applyInternalNum = selectedSize

        //区间时长 = 点位间隔 * 选中个数
        val intervalMinute = item.positionIntervalMinute * applyInternalNum
        //区间时长不超过总申请时长
        val totalApplyMinute = item.applyMinute!!
        // Approved minutes are the interval times the count, capped at applyMinute. With a
        // 30-minute interval, 3 groups give 90; if applyMinute is 60, the result is 60.
        // applyMinute must be non-null here.
        val approveMinute = if (intervalMinute > totalApplyMinute) {
            item.applyMinute
        } else {
            item.positionIntervalMinute * applyInternalNum
        }
        //刷新总出勤时长
        item.approveMinute = approveMinute
        // Records how many groups the approver kept.
        item.approveExceptionPointNum = selectedSize

        //如果旷工转缺勤时长大于总申请时长-总时长中的剩余转缺勤时长，则需要重置旷工申请转缺勤时长
        if (item.approveAbsenteeismToAbsenceMinute!! > item.applyMinute!! + item.absenteeismToAbsenceMinute!! - item.approveMinute!!) {
            // Keeps the approved conversion within what the new approveMinute leaves. With apply
            // 60, absence 60 and approve 60, the cap is 60, so an approved 90 drops to 60. All
            // four values must be non-null.
            item.approveAbsenteeismToAbsenceMinute =
                item.applyMinute!! + item.absenteeismToAbsenceMinute!! - item.approveMinute!!

        }


        // Shows the selected count and the capped minutes.
        helper.setGone(R.id.layout_select_point_text, false)
            .setText(
                R.id.tv_select_point,
                "${selectedSize}个(${
                    DateHelper.getMinterToHourH(
                        (approveMinute ?: 0).toLong()
                    )
                })"
            )
    }

    /**
     * Sets every group's selected flag: false on reject and return, true on approve and cancel. A
     * null list is left alone.
     */
    private fun renderPointItem(approveExceptionPoint: List<PointSelectedGroup>?, selected: Boolean) {
        if (approveExceptionPoint != null) {
            for (group in approveExceptionPoint) {
                group.selected = selected
            }
        }
    }

    /**
     * Builds the schedule-type prefix plus DateHelper's rendering of exceptionMinute.
     */
    private fun getTime(item: ExceptionScheduleInfoVO): String {
        // Zero exception minutes give empty text whatever the type.
        if (item.exceptionMinute == 0) {
            return ""
        }
        when (item.scheduleType) {
            1 -> return "缺勤" + DateHelper.getMinterToHour(
                item.exceptionMinute
            )
            2 -> return "加时" + DateHelper.getMinterToHour(
                item.exceptionMinute
            )
            3, 1003 -> return "旷工" + DateHelper.getMinterToHour(
                item.exceptionMinute
            )
            4 -> return "请假" + DateHelper.getMinterToHour(
                item.exceptionMinute
            )
        }
        // Unlisted schedule types also give empty text.
        return ""
    }
}
