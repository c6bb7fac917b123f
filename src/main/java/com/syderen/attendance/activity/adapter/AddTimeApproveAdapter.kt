/*
 * Renders an overtime-approval list with three row kinds: a schedule row, a remark row and an
 * attachment row, chosen by each item's itemType. On a schedule row the approver can change the
 * approved minutes with an hour-minute time picker, or switch between agree and reject. Each of
 * these actions writes into item.data directly and then redraws only that row. The agree and
 * reject taps also call CallBack.onChange so the host can react, while a picker selection only
 * redraws the row.
 */
package com.syderen.attendance.activity.adapter

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.ApproveScheduleOverTimeBean
import com.selmeria.attendance.R
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils
import com.sk.weichat.ui.tool.WebViewActivity

import java.util.Calendar
import java.util.TimeZone

class AddTimeApproveAdapter constructor(private val callBack: CallBack) : BaseMultiItemQuickAdapter<ApproveScheduleOverTimeBean, BaseViewHolder>(null) {

    init {
        // These type ids must match the values of item.itemType handled in convert; each id binds
        // its own layout.
        addItemType(0, R.layout.item_add_time_schedule)
        addItemType(1, R.layout.item_add_time_schedule_remark)
        addItemType(2, R.layout.item_add_time_schedule_file)
    }

    override fun convert(holder: BaseViewHolder, item: ApproveScheduleOverTimeBean) {
        when (item.itemType) {
            0 -> {
                // The header is hidden again when showHead is false, because a recycled holder may
                // still show the previous item's header.
                if (item.showHead) {
                    holder.setGone(R.id.layout_head, false)
                    if (null != item.data) {
                        holder.setText(
                            R.id.tv_attend_date,
                            item.data.attendDate + " " + item.data.weekDate
                        )
                            .setText(R.id.tv_attend_create_time, "发起时间：" + DateHelper.formatDate(item.createTime,"yyyy-MM-dd HH:mm:ss","MM-dd HH:mm"))
                    }
                } else {
                    holder.setGone(R.id.layout_head, true)
                }

                if (null != item.data) {
                    holder.setText(R.id.tv_schedule_time, "加时时段：" + item.data.startTime + "-" + item.data.endTime)
                        .setText(
                            R.id.tv_schedule_can_add_time,
                            "可加时" + DateHelper.getMinterToHour(item.data.applyMinute)
                        )
                        .setText(R.id.tv_apply_time,  DateHelper.getMinterToHour(item.data.approveMinute))

                    // The listener is set again on every bind, so it always captures the item
                    // currently bound to this holder.
                    holder.getView<TextView>(R.id.tv_apply_time).setOnClickListener {
                        if (ViewUtils.isFastClick()) {
                            return@setOnClickListener
                        }
                        val applyMinute = item.data.applyMinute
                        val approveMinute = item.data.approveMinute
                        val approveCal = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"))
                        // The approved minutes become millis in GMT, so the hour and minute fields
                        // read them back unchanged: 90 minutes gives 5,400,000 ms, which shows as
                        // 01:30.
                        approveCal.timeInMillis = (approveMinute * 60 * 1000).toLong()
                        val minCal = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"))
                        minCal.timeZone
                        minCal.timeInMillis = 0 * 60 * 1000
                        val maxCal = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"))
                        // The picker range runs from 00:00 up to the applied minutes, e.g. 180
                        // gives an upper limit of 03:00, so the approver cannot grant more than
                        // was applied for.
                        maxCal.timeInMillis = applyMinute.toLong() * 60 * 1000
                        // The selected date's millis, shifted by the device zone's offset, are
                        // turned back into whole minutes and stored as approveMinute.
                        TimePickerBuilder(context, OnTimeSelectListener { date, v ->
                            val cal = Calendar.getInstance()
                            cal.time = date
                            cal.add(Calendar.MILLISECOND, cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET))
                            val approveMinute =
                                (cal.timeInMillis / 60 / 1000).toInt()
                            item.data.approveMinute = approveMinute
                            // The adapter position is read when the click happens, not when the
                            // row was bound, so the right row is redrawn even if rows moved.
                            notifyItemChanged(holder.absoluteAdapterPosition)
                        }) //年月日时分秒 的显示与否，不设置则默认全部显示
                            .setType(booleanArrayOf(false, false, false, true, true, false))
                            .setRangDate(minCal, maxCal)
                            .setDate(approveCal)
                            .build().show()
                    }

                    val status = holder.getView<TextView>(R.id.tv_status_tag)
                    status.setTextColor(context.getColor(R.color.white_color))
                    // Only an explicit false counts as rejected; a null isAgree falls into the
                    // else branch and shows the row as passed.
                    if (item.data.isAgree == false) {
                        status.text = "拒绝"
                        status.setBackgroundResource(R.drawable.back_round_react_red)
                        // Only the opposite action is offered: a rejected row shows the agree
                        // button, and a passed row shows the reject button.
                        holder.setVisible(R.id.tv_agree, true)
                        holder.setVisible(R.id.tv_reject, false)
                    } else {
                        status.text = "通过"
                        status.setBackgroundResource(R.drawable.back_round_react_blue)
                        holder.setVisible(R.id.tv_agree, false)
                        holder.setVisible(R.id.tv_reject, true)
                    }

                    holder.getView<TextView>(R.id.tv_agree).setOnClickListener {
                        item.data.isAgree = true
                        // Agreeing grants the full applied time again, replacing any smaller value
                        // picked earlier. Rejecting (below) sets the approved time to 0.
                        item.data.approveMinute = item.data.applyMinute
                        notifyItemChanged(holder.absoluteAdapterPosition)
                        callBack.onChange()
                    }
                    holder.getView<TextView>(R.id.tv_reject).setOnClickListener {
                        item.data.isAgree = false
                        item.data.approveMinute = 0
                        notifyItemChanged(holder.absoluteAdapterPosition)
                        callBack.onChange()
                    }
                }
            }
            1 -> holder.setText(
                R.id.tv_remark,
                item.remark
            )
            2 -> {
                val llAttachment = holder.getView<LinearLayout>(R.id.ll_attachment)
                // Old child views are cleared first, because a recycled holder may still hold the
                // file views of another item.
                llAttachment.removeAllViews()
                if (item.fileList != null && item.fileList.isNotEmpty()) {
                    for (file in item.fileList) {
                        val extraFile = LayoutInflater.from(context).inflate(R.layout.attend_item_file, null)
                        val tvFileName = extraFile.findViewById<TextView>(R.id.tv_file_name)
                        tvFileName.text = file.fileName
                        extraFile.setOnClickListener {
                            if (ViewUtils.isFastClick()) {
                                return@setOnClickListener
                            }
                            // The file is opened by its URL and name, and fast repeat taps are
                            // ignored so the preview is not opened twice.
                            WebViewActivity.startFilePreView(
                                context,
                                file.fileUrl,
                                file.fileName
                            )
                        }
                        llAttachment.addView(extraFile)
                    }
                }
            }
        }
    }

    /**
     * The host implements this to be told after agree or reject changes an item's state.
     */
    interface CallBack {
        fun onChange()
    }

}
