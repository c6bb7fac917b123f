/*
 * Binds one row per changed attendance schedule in an approval screen. Each row shows the time
 * range, planned hours, a mode or rest label, the locations, a status tag, agree and reject
 * buttons, and a comment field. Tapping agree or reject mutates the bound item's isAgree and
 * approveComment, rebinds that row, and calls ChangeCallback.onChange. Typed comments reach
 * item.approveComment through a per-bind TextWatcher. That watcher is stored in the EditText's
 * tag, so the next bind can detach it before a recycled view serves another item.
 */
package com.selmeria.affair.approve.adapter

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.adapter.OutsideAddressChangeAdapter
import com.syderen.attendance.bean.AttendChangeApproveScheduleDTO
import com.selmeria.affair.R
import com.selmeria.utils.DateHelper

/**
 * callback is invoked after every agree or reject tap.
 */
class ChangeAttendAfterAdapter(
    list: MutableList<AttendChangeApproveScheduleDTO>?,
    private val callback: ChangeCallback
) :
    BaseQuickAdapter<AttendChangeApproveScheduleDTO, BaseViewHolder>(
        R.layout.item_change_after,
        list
    ) {
    override fun convert(holder: BaseViewHolder, item: AttendChangeApproveScheduleDTO) {

        // For example, "08:30" and "17:30" give "08:30-17:30", and the planned minutes are
        // formatted by DateHelper.getMinterToHourH.
        holder.setText(
            R.id.tv_start_end,
            item.startTime + "-" + item.endTime
        ).setText(R.id.tv_planMinute, DateHelper.getMinterToHourH(item.planMinute))
        val type = item.type
        val view = holder.getView<AppCompatTextView>(R.id.tv_attend_model_id)
        // Types 0 and 1 are labelled by attendance mode and type 2 as rest; any other type leaves
        // the mode label unchanged.
        when (type) {
            0, 1 -> {
                val attendModelId = item.attendModelId
                when (attendModelId) {
                    1 -> {
                        view.text = "打卡模式"
                        view.setTextColor(Color.parseColor("#86909C"))
                        view.background = context.getDrawable(R.drawable.bg_tv_type_attend)
                        holder.setVisible(R.id.tv_startLocationName, true)
                        // Modes 1 and 2 show only the start location, hiding the end location and
                        // the outside-address list.
                        holder.setGone(R.id.tv_endLocationName, true)
                        holder.setGone(R.id.recycler_view, true)
                        holder.setText(R.id.tv_startLocationName, item.startLocationName)
                    }
                    2 -> {
                        view.text = "断点模式"
                        view.setTextColor(Color.parseColor("#86909C"))
                        view.background = context.getDrawable(R.drawable.bg_tv_type_attend)
                        holder.setVisible(R.id.tv_startLocationName, true)
                        holder.setGone(R.id.tv_endLocationName, true)
                        holder.setGone(R.id.recycler_view, true)
                        holder.setText(R.id.tv_startLocationName, item.startLocationName)
                    }
                    // Mode 3 shows both addresses with prefixes, plus a nested list of outside
                    // addresses.
                    3 -> {
                        view.text = "外勤模式"
                        view.setTextColor(Color.parseColor("#86909C"))
                        view.background = context.getDrawable(R.drawable.bg_tv_type_attend)
                        holder.setVisible(R.id.tv_startLocationName, true)
                        holder.setVisible(R.id.tv_endLocationName, true)
                        holder.setVisible(R.id.recycler_view, true)
                        val list = item.attendApplyScheduleOutsideDTOList
                        if (!list.isNullOrEmpty()) {
                            val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
                            // The layout manager and adapter are set on every bind because the row
                            // view may be recycled from another item.
                            recyclerView.layoutManager = LinearLayoutManager(context)
                            recyclerView.adapter = OutsideAddressChangeAdapter(list)
                        } else {
                            // Clearing the adapter keeps a recycled row from showing a previous
                            // item's outside addresses.
                            holder.getView<RecyclerView>(R.id.recycler_view).adapter = null
                        }
                        holder.setText(
                            R.id.tv_startLocationName,
                            "起始地址:" + item.startLocationName
                        )
                        holder.setText(R.id.tv_endLocationName, "结束地址:" + item.endLocationName)
                    }
                    4 -> {
                        view.text = "自由模式"
                        view.setTextColor(Color.parseColor("#86909C"))
                        view.background = context.getDrawable(R.drawable.bg_tv_type_attend)
                        // Mode 4 hides every location view.
                        holder.setGone(R.id.tv_startLocationName, true)
                        holder.setGone(com.sk.weichat.R.id.tv_endLocationName, true)
                        holder.setGone(R.id.recycler_view, true)
                    }
                }
            }
            // Rest rows use an orange label and hide all location views.
            2 -> {
                view.text = "休息"
                view.setTextColor(Color.parseColor("#FF7D00"))
                view.background = context.getDrawable(R.drawable.bg_tv_release)
                holder.setGone(R.id.tv_startLocationName, true)
                holder.setGone(com.sk.weichat.R.id.tv_endLocationName, true)
                holder.setGone(R.id.recycler_view, true)
            }
        }
        val statusTv: TextView = holder.getView(R.id.tv_status_tag)
        val etRemark = holder.getView<EditText>(R.id.et_approveComment)
        // Status 99 dims the content to 0.4 alpha, shows a grey tag, and hides the whole approve
        // area.
        if (item.status == 99) {
            holder.getView<View>(R.id.ll_content).alpha = 0.4f
            statusTv.text = "失效"
            statusTv.setTextColor(context.getColor(R.color.color_99a2ad))
            statusTv.setBackgroundResource(R.drawable.bg_tv_back)
            holder.setGone(R.id.layout_approve, true)
        } else {
            // For any other status, isAgree decides the rest. Agreed rows are fully opaque, offer
            // reject, and hide the comment field. Rejected rows are dimmed, show the comment
            // field, and offer agree.
            holder.setGone(R.id.layout_approve, false)
            statusTv.setTextColor(context.getColor(R.color.color_white))
            if (item.isAgree) {
                holder.getView<View>(R.id.ll_content).alpha = 1.0f
                statusTv.text = "通过"
                statusTv.setBackgroundResource(R.drawable.back_round_react_blue)
                holder.setVisible(R.id.tv_reject, true)
                etRemark.visibility = View.GONE
                holder.setGone(R.id.tv_agree, true)
            } else {
                holder.getView<View>(R.id.ll_content).alpha = 0.4f
                statusTv.text = "拒绝"
                statusTv.setBackgroundResource(R.drawable.back_round_react_red)
                holder.setGone(R.id.tv_reject, true)
                etRemark.visibility = View.VISIBLE
                holder.setVisible(R.id.tv_agree, true)
            }
        }
        // Listeners are reassigned on each bind, so they capture the current item. The position is
        // read when the tap happens, not when the row was bound.
        holder.getView<TextView>(com.selmeria.attendance.R.id.tv_agree).setOnClickListener {
            item.isAgree = true
            // Both toggles clear the comment, so switching state discards earlier text.
            // notifyItemChanged then rebinds the row to swap the buttons and the field's
            // visibility.
            item.approveComment = ""
            notifyItemChanged(holder.absoluteAdapterPosition)
            callback.onChange()
        }
        holder.getView<TextView>(com.selmeria.attendance.R.id.tv_reject).setOnClickListener {
            item.isAgree = false
            item.approveComment = ""
            notifyItemChanged(holder.absoluteAdapterPosition)
            callback.onChange()
        }
        // A new watcher is created per bind and writes only into this bind's item.
        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                item.approveComment = s.toString()
            }

            override fun afterTextChanged(s: Editable) {}
        }
        (etRemark.getTag(R.id.et_approveComment) as? TextWatcher)?.let {
            etRemark.removeTextChangedListener(it)
        }
        etRemark.setTag(R.id.et_approveComment, watcher)
        // The text is set while no watcher for this item is attached, so loading the stored
        // comment does not write it back.
        etRemark.setText(item.approveComment)
        // When the field already has focus at rebind, for example after notifyItemChanged, the
        // focus listener will not fire again, so the watcher is attached now.
        if (etRemark.hasFocus()) {
            etRemark.addTextChangedListener(watcher)
        }
        // The watcher is attached only while the field has focus, so recycled views don't write into other items
        etRemark.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                etRemark.addTextChangedListener(watcher)
            } else {
                etRemark.removeTextChangedListener(watcher)
            }
        }
    }

    /**
     * Has no parameters, so the implementer must read isAgree and approveComment from the items
     * itself.
     */
    interface ChangeCallback {
        fun onChange()
    }

}
