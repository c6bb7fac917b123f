/*
 * Binds a two-kind list of schedule-change entries for an approval screen. Type 1 rows show a
 * remark heading and text. Type 2 rows show one schedule entry with reject, agree and edit buttons
 * and a comment field. A row's decision lives on its ApproveScheduleChangeBean: isDelete marks it
 * rejected and data.comments holds the comment. Reject and agree flip isDelete, clear the comment,
 * redraw the row and then notify Callback; edit hands the entry and its position to
 * EditApproveScheduleDialogActivity.
 */
package com.syderen.attendance.activity.approve

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.ApproveScheduleChangeBean
import com.selmeria.attendance.R
import com.selmeria.utils.DateHelper

/**
 * mContext is only used to launch the edit screen; listener may be null, in which case reject and
 * agree still update the row silently.
 */
class ApproveScheduleBeforeAdapter(
    val mContext: AppCompatActivity,
    val listener: Callback?
) :
    BaseMultiItemQuickAdapter<ApproveScheduleChangeBean, BaseViewHolder>() {


    /**
     * Fired after reject or agree has changed an item and requested its redraw; typing a comment
     * or opening the edit screen does not fire it.
     */
    interface Callback {
        fun onChange()
    }

    /**
     * Item type 1 maps to the remark layout and type 2 to the schedule entry layout; convert binds
     * only these two types.
     */
    init {
        addItemType(1, R.layout.attend_item_approve_schedule_bfore_remark)
        addItemType(2, R.layout.attend_item_approve_schedule_bfore)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ApproveScheduleChangeBean) {

        when (item.itemType) {
            1 -> {
                // The default heading is set first and then replaced when remarkString is
                // non-blank, so a recycled view never keeps the previous row's heading.
                helper.setText(R.id.tv_remark_title, "排班说明")
                if (!item.remarkString.isNullOrBlank()) {
                    helper.setText(R.id.tv_remark_title, item.remarkString)
                }
                helper.setText(R.id.tv_remark, item.remark)
            }
            2 -> {
                val etRemark = helper.getView<EditText>(R.id.et_remark)
                val textStatus = helper.getView<TextView>(R.id.tv_status)
                val approveCachBean = item.data


                // Status 99 dims the row, hides the approve buttons and shows the status tag; any
                // other status shows a red label when isDelete is set and a blue one otherwise.
                if (approveCachBean?.status == 99) {
                    helper.setGone(R.id.layout_approve, true)
                    helper.setGone(R.id.tv_status_tag, false)
                    helper.getView<View>(R.id.layout_content).alpha = 0.4f
                    textStatus.visibility = View.GONE
                } else {
                    helper.setGone(R.id.layout_approve, false)
                    helper.setGone(R.id.tv_status_tag, true)
                    helper.getView<View>(R.id.layout_content).alpha = 1f
                    textStatus.visibility = View.VISIBLE
                    if (item.isDelete) {
                        textStatus.text = "拒绝"
                        textStatus.setBackgroundResource(R.drawable.back_round_react_red)
                    } else {
                        textStatus.text = "通过"
                        textStatus.setBackgroundResource(R.drawable.back_round_react_blue)
                    }
                }
                // Both item.data and absoluteAdapterPosition are read when the click happens, so
                // the position passed on matches the row's current place in the list.
                helper.getView<TextView>(R.id.tv_edit).setOnClickListener {

                    item.data?.let {
                        EditApproveScheduleDialogActivity.launch(mContext, it, helper.absoluteAdapterPosition)
                    }
                }
                helper.getView<TextView>(R.id.tv_reject).setOnClickListener {
                    // Clearing comments discards any typed text; the redraw then empties the field
                    // at the setText below and, being rejected, shows it again for a new comment.
                    item.isDelete = true
                    item.data?.comments = ""
                    notifyItemChanged(helper.absoluteAdapterPosition)
                    listener?.onChange()
                }
                helper.getView<TextView>(R.id.tv_agree).setOnClickListener {
                    item.isDelete = false
                    item.data?.comments = ""
                    notifyItemChanged(helper.absoluteAdapterPosition)
                    listener?.onChange()
                }
                // All three buttons are hidden first and then only the needed ones are shown: a
                // rejected row shows agree, others show reject plus edit when canEdit is true.
                helper.setGone(R.id.tv_agree, true)
                helper.setGone(R.id.tv_reject, true)
                helper.setGone(R.id.tv_edit, true)

                if (item.isDelete) {
                    helper.setVisible(R.id.tv_agree, true)
                } else {
                    if (canEdit) {
                        helper.setVisible(R.id.tv_edit, true)
                    }
                    helper.setVisible(R.id.tv_reject, true)
                }

                val data = item.data
                // The start-time header is always filled, but it and the date are only visible
                // when showHead is set.
                helper.setText(R.id.tv_head_time, "发起时间：${item.createTime}")
                if (item.showHead) {
                    helper.setGone(R.id.tv_attendDate, false)
                    helper.setGone(R.id.tv_head_time, false)
                } else {
                    helper.setGone(R.id.tv_attendDate, true)
                    helper.setGone(R.id.tv_head_time, true)
                }
                if (data != null) {
                    helper.setText(R.id.tv_time, "${data.startTime} - ${data.endTime}")
                        .setText(R.id.tv_attendDate, "${data.attendDate}  ${data.weekDate}")
                        .setText(R.id.tv_time_length, DateHelper.getMinterToHour(data.planMinute))
                        .setText(R.id.tv_attend_type, data.scheduleTypeString)
                        .setText(R.id.tv_location, data.startLocationName)

                    // The time is black when both ends match their temp values and green
                    // otherwise; for example startTime 09:00 against tempStartTime 08:30 turns it
                    // green. TextUtils.equals counts two nulls as equal.
                    if (TextUtils.equals(data.tempEndTime, data.endTime) && TextUtils.equals(data.startTime, data.tempStartTime)) {
                        helper.getView<TextView>(R.id.tv_time).setTextColor(context.getColor(R.color.color_black_1D2129))
                    } else {
                        helper.getView<TextView>(R.id.tv_time).setTextColor(Color.parseColor("#00B42A"))
                    }

                    // Model 4 hides every location, model 3 shows start, end and numbered middle
                    // points, and any other model shows only the start location.
                    when (data.attendModelId) {
                        4 -> {
                            helper.setGone(R.id.tv_location, true)
                            helper.setGone(R.id.tv_location_end, true)
                            helper.setGone(R.id.tv_location_middle, true)
                        }
                        3 -> {

                            // Middle points are joined with newlines and no trailing one, so two
                            // points give "中间点1:A\n中间点2:B"; an empty or null list leaves the view
                            // shown but blank.
                            val sbMiddle = StringBuilder()
                            if (!data.attendApplyScheduleOutsideDTOList.isNullOrEmpty()) {
                                val middleCount = data.attendApplyScheduleOutsideDTOList.size
                                for (i in 0 until middleCount) {
                                    sbMiddle.append("中间点${i + 1}:${data.attendApplyScheduleOutsideDTOList[i].startLocationName}")
                                    if (i != data.attendApplyScheduleOutsideDTOList.size - 1) {
                                        sbMiddle.append("\n")
                                    }
                                }
                            }

                            helper.setText(R.id.tv_location_end, "结束地址:${data.endLocationName}")
                                .setText(R.id.tv_location, "开始地址:${data.startLocationName}")
                                .setText(R.id.tv_location_middle, sbMiddle.toString())
                            helper.setGone(R.id.tv_location, false)
                            helper.setGone(R.id.tv_location_end, false)
                            helper.setGone(R.id.tv_location_middle, false)
                        }
                        else -> {
                            helper.setGone(R.id.tv_location, false)
                            helper.setGone(R.id.tv_location_end, true)
                            helper.setGone(R.id.tv_location_middle, true)
                        }
                    }
                }


                // The watcher captures this binding's item and writes the trimmed field text into
                // its comments after every edit.
                val watcher: TextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        item.data?.comments = etRemark.text.trim().toString()
                    }
                }
                // The watcher is only attached while the field has focus, so rebinding does not write into other items
                (etRemark.tag as? TextWatcher)?.let { etRemark.removeTextChangedListener(it) }
                // The tag keeps the current watcher so the next bind of this recycled view can
                // detach it first.
                etRemark.tag = watcher
                // Replaced on each bind, so focus changes attach or detach this binding's watcher,
                // never an older one.
                etRemark.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        etRemark.addTextChangedListener(watcher)
                    } else {
                        etRemark.removeTextChangedListener(watcher)
                    }
                }
                // No watcher is attached at this point, so filling the field from the bean does
                // not write back into comments.
                etRemark.setText(approveCachBean?.comments ?: "")
                // If the field already had focus, the focus listener will not fire again, so the
                // watcher is attached here instead.
                if (etRemark.hasFocus()) {
                    etRemark.addTextChangedListener(watcher)
                }

                // For rows not in status 99, this overrides the earlier alpha: rejected rows are
                // dimmed with a green delete icon and an always-visible comment field; others show
                // the field only when a comment already exists.
                if (approveCachBean?.status != 99) {

                    if (item.isDelete) {
                        helper.getView<View>(R.id.layout_content).alpha = 0.4f
                        helper.getView<ImageView>(R.id.iv_delete).setImageResource(R.drawable.icon_delete_round_circle_green)
                        etRemark.visibility = View.VISIBLE
                    } else {
                        helper.getView<View>(R.id.layout_content).alpha = 1f
                        helper.getView<ImageView>(R.id.iv_delete).setImageResource(R.drawable.icon_delete_round_circle_dark)
                        if (approveCachBean?.comments.isNullOrBlank()) {
                            etRemark.visibility = View.GONE
                        } else {
                            etRemark.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Read during convert, so a change only affects rows as they are rebound.
     */
    var canEdit = true
}
