/*
 * Shows each schedule detail of an approval request as an editable row and writes every edit
 * straight back into that row's bean. convert binds the title, mode, times, address and remark,
 * then calls changeUiWithType to pick which location section is visible and initOutsideType to
 * bind the start, end and middle-point controls. Address taps post the row's adapter position on
 * EventBus and then open the map screen. Request code 1010 is used for the single address, 1011
 * for the start location and 1012 for the end location. Deletes and added points call
 * notifyDataSetChanged, so every row is bound again from its bean.
 */
package com.syderen.attendance.activity.approve

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.AttendModeBean
import com.syderen.attendance.bean.EventPositionUpdate
import com.syderen.attendance.bean.ScheduleApprovalListBean
import com.selmeria.attendance.R
import com.selmeria.utils.DateHelper
import com.selmeria.utils.InputManager
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLPopWindow

import java.util.Calendar

import org.greenrobot.eventbus.EventBus

/**
 * Marked deprecated. The activity passed in is the context for popups, pickers and toasts, and the
 * caller of the map navigation, so its result callback receives the request codes used below.
 */
@Deprecated("因为产品修改，不用了")
class ApproveScheduleAfterAdapter(val mContext: AppCompatActivity) :
    BaseQuickAdapter<ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean, BaseViewHolder>(R.layout.attendance_item_approve_schedule_after) {

    /**
     * Popup options with type ids 1 to 4, and a tapped position indexes this list. The chosen
     * bean's type becomes item.attendModelId, where 3 and 4 get their own layouts in
     * changeUiWithType.
     */
    private val scheduleTypeList = mutableListOf(
        AttendModeBean(1),
        AttendModeBean(2),
        AttendModeBean(3),
        AttendModeBean(4)
    )

    /**
     * Views are recycled, so every listener is set again on each bind, and each one closes over
     * the item bound this time.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean
    ) {
        //标题
        holder.setText(
            R.id.tv_schedule_title,
            item.attendDate + "  " + item.tempStartTime + "-" + item.tempEndTime
        )

        //日程类型
        val tvScheduleType = holder.getView<TextView>(R.id.tv_schedule_type)
        tvScheduleType.setOnClickListener {
            // Ignores taps that come too quickly after the last one, so a double tap opens a
            // single popup or picker.
            if (ViewUtils.isFastClick()) return@setOnClickListener

            GLPopWindow(mContext, scheduleTypeList) { position ->
                val bean = scheduleTypeList[position]
                tvScheduleType.text = bean.showName
                item.attendModelId = bean.type

                // Updates the visible sections at once, without waiting for a rebind of the row.
                changeUiWithType(item.attendModelId, holder)
            }.showPopupWindow(tvScheduleType)
        }
        // On bind the text comes from item.scheduleTypeString, while after a pick it shows the
        // option's showName until the row is bound again.
        tvScheduleType.text = item.scheduleTypeString

        //开始时间/结束时间
        val tvStartTime = holder.getView<TextView>(R.id.tv_start_time)
        val tvEndTime = holder.getView<TextView>(R.id.tv_end_time)

        tvStartTime.text = item.startTime
        tvStartTime.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener

            InputManager.hideImm(mContext, tvStartTime)

            // Both range ends default to the current time and are replaced only when tempStartTime
            // or tempEndTime is non-blank. This keeps the picker inside the schedule's own span,
            // parsed as HH:mm.
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            if (!item.tempStartTime.isNullOrBlank()) {
                startDate.timeInMillis =
                    DateHelper.getTimeByFormatString(item.tempStartTime, "HH:mm")
            }
            if (!item.tempEndTime.isNullOrBlank()) {
                endDate.timeInMillis = DateHelper.getTimeByFormatString(item.tempEndTime, "HH:mm")
            }

            // The picker opens on the current start time if there is one, and otherwise on now.
            val selectedDate = Calendar.getInstance()

            if (!item.startTime.isNullOrBlank()) {
                selectedDate.timeInMillis = DateHelper.getTimeByFormatString(item.startTime, "HH:mm")
            }

            // Rejects a start later than the saved endTime. For example, with endTime 17:00,
            // picking 18:00 shows a toast and leaves item.startTime unchanged. A start equal to
            // the end is accepted because the test is strict. With no endTime, any time in range
            // is taken.
            TimePickerBuilder(context
            ) { date, _ ->
                if (!item.endTime.isNullOrBlank() && DateHelper.getTimeByFormatString(
                        item.endTime,
                        "HH:mm"
                    ) < date.time
                ) {
                    ToastUtil.showToast(mContext, "开始时间应小于结束时间")
                } else {
                    item.startTime = DateHelper.formatDate("HH:mm", date.time)
                    tvStartTime.text = item.startTime
                }
            }.setType(booleanArrayOf(false, false, false, true, true, false)) // 只选时分
                .setLabel("", "", "", "", "", "")
                .setRangDate(startDate, endDate)//限制选择范围
                .setDate(selectedDate)
                .build().show()
        }

        tvEndTime.text = item.endTime
        tvEndTime.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener

            InputManager.hideImm(mContext, tvEndTime)

            // Same bounds as the start picker: the span from tempStartTime to tempEndTime, or now
            // where either is blank.
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            if (!item.tempStartTime.isNullOrBlank()) {
                startDate.timeInMillis =
                    DateHelper.getTimeByFormatString(item.tempStartTime, "HH:mm")
            }
            if (!item.tempEndTime.isNullOrBlank()) {
                endDate.timeInMillis = DateHelper.getTimeByFormatString(item.tempEndTime, "HH:mm")
            }

            // Opens on the current end time if there is one, and otherwise on now.
            val selectedDate = Calendar.getInstance()
            if (!item.endTime.isNullOrBlank()) {
                selectedDate.timeInMillis = DateHelper.getTimeByFormatString(item.endTime, "HH:mm")
            }

            // Mirrors the start picker and rejects an end strictly earlier than the saved
            // startTime. For example, with startTime 09:00, picking 08:30 toasts, while picking
            // 09:00 is stored.
            TimePickerBuilder(context
            ) { date, _ ->
                if (!item.startTime.isNullOrBlank() && DateHelper.getTimeByFormatString(
                        item.startTime,
                        "HH:mm"
                    ) > date.time
                ) {
                    ToastUtil.showToast(mContext, "开始时间应小于结束时间")
                } else {
                    item.endTime = DateHelper.formatDate("HH:mm", date.time)
                    tvEndTime.text = item.endTime
                }
            }.setType(booleanArrayOf(false, false, false, true, true, false)) // 只选时分
                .setLabel("", "", "", "", "", "")
                .setRangDate(startDate, endDate)//限制选择范围
                .setDate(selectedDate)
                .build().show()
        }

        //日程地点
        val tvScheduleAddress = holder.getView<TextView>(R.id.tv_schedule_address)
        tvScheduleAddress.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener

            // The row position is posted before navigating, which lets the code handling the map
            // result tell which row it was opened from.
            EventBus.getDefault().post(
                EventPositionUpdate(
                    holder.absoluteAdapterPosition
                )
            )

            ARouter.getInstance().build("/attendance/activity_attendance_edit_map")
                .navigation(mContext, 1010)
        }

        val ivDeleteAddress = holder.getView<ImageView>(R.id.iv_delete_address)
        // The single address writes to the same startLocation fields as the outside-mode start
        // location, so clearing here also clears that one.
        ivDeleteAddress.setOnClickListener {
            item.startLocationLatitude = null
            item.startLocationLongitude = null
            item.startLocationName = null

            // Rebinds every row, which hides this delete icon and empties the address text through
            // the check below.
            notifyDataSetChanged()
        }

        // The delete icon is shown only when a location name is present, and a blank name shows an
        // empty field.
        if (!item.startLocationName.isNullOrBlank()) {
            ivDeleteAddress.visibility = View.VISIBLE
            tvScheduleAddress.text = item.startLocationName
        } else {
            ivDeleteAddress.visibility = View.GONE
            tvScheduleAddress.text = ""
        }

        //判断是外勤签到还是普通签到
        changeUiWithType(item.attendModelId, holder)

        //外勤签到，还有一片区域要处理
        initOutsideType(holder, item)

        //备注
        val etRemark = holder.getView<EditText>(R.id.et_remark)
        (etRemark.tag as? TextWatcher)?.let { etRemark.removeTextChangedListener(it) }
        // Any watcher from an earlier bind, kept in the tag, was removed first. Without that, this
        // setText on a recycled view would copy the new text into the previously bound item's
        // comments.
        etRemark.setText(item.comments)
        //输入框监听
        val inputTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Stores the trimmed text, so trailing spaces typed in the field are not kept in
                // comments.
                item.comments = etRemark.text.trim().toString()
            }
        }
        // The tag keeps this watcher so the next bind of this view can detach it.
        etRemark.tag = inputTextWatcher
        // The watcher is attached only while the field has focus, so only user typing updates
        // comments and programmatic setText calls do not.
        etRemark.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                etRemark.addTextChangedListener(inputTextWatcher)
            } else {
                etRemark.removeTextChangedListener(inputTextWatcher)
            }
        }
        // A view rebound while it already has focus gets no new focus event, so the watcher is
        // attached here directly.
        if (etRemark.hasFocus()) {
            etRemark.addTextChangedListener(inputTextWatcher)
        }
    }

    private fun changeUiWithType(
        attendModelId: Int,
        holder: BaseViewHolder
    ) {
        val layoutAddress = holder.getView<LinearLayout>(R.id.layout_address)
        val llOutside = holder.getView<LinearLayout>(R.id.ll_outside)

        // Mode 3 shows the outside section with start, end and middle points. Mode 4 hides both
        // sections. Any other value, including 1 and 2, shows the single address.
        when (attendModelId) {
            3 -> {
                layoutAddress.visibility = View.GONE
                llOutside.visibility = View.VISIBLE
            }
            4 -> {
                layoutAddress.visibility = View.GONE
                llOutside.visibility = View.GONE
            }
            else -> {
                layoutAddress.visibility = View.VISIBLE
                llOutside.visibility = View.GONE
            }
        }
    }

    /**
     * 初始化外勤签到的信息
     */
    private fun initOutsideType(
        holder: BaseViewHolder,
        item: ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean
    ) {
        //初始化起始位置控件
        val tvScheduleStartAddress = holder.getView<TextView>(R.id.tv_schedule_start_address)
        // These controls are bound whatever the mode, and changeUiWithType only decides whether
        // their section is visible.
        val ivDeleteStartLocation = holder.getView<ImageView>(R.id.iv_delete_start_location)
        val tvScheduleEndAddress = holder.getView<TextView>(R.id.tv_schedule_end_address)
        val ivDeleteEndLocation = holder.getView<ImageView>(R.id.iv_delete_end_location)

        //清除起始位置
        ivDeleteStartLocation.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener

            // Clears the same startLocation fields as the single-address delete, then rebinds
            // every row to hide the icon.
            item.startLocationName = null
            item.startLocationLongitude = null
            item.startLocationLatitude = null

            notifyDataSetChanged()
        }

        //清除结束位置
        ivDeleteEndLocation.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener

            // Clears the end location name and coordinates, then rebinds every row.
            item.endLocationName = null
            item.endLocationLatitude = null
            item.endLocationLongitude = null

            notifyDataSetChanged()
        }

        //编辑起始位置
        tvScheduleStartAddress.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener

            // Request code 1011 marks the result as the start location of the posted row.
            EventBus.getDefault().post(
                EventPositionUpdate(
                    holder.absoluteAdapterPosition
                )
            )

            ARouter.getInstance().build("/attendance/activity_attendance_edit_map")
                .navigation(mContext, 1011)
        }

        //编辑结束位置
        tvScheduleEndAddress.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener

            // Request code 1012 marks the result as the end location of the posted row.
            EventBus.getDefault().post(
                EventPositionUpdate(
                    holder.absoluteAdapterPosition
                )
            )

            ARouter.getInstance().build("/attendance/activity_attendance_edit_map")
                .navigation(mContext, 1012)
        }

        // As with the single address, each delete icon shows only while its location name is
        // non-blank.
        if (!item.startLocationName.isNullOrBlank()) {
            ivDeleteStartLocation.visibility = View.VISIBLE
            tvScheduleStartAddress.text = item.startLocationName
        } else {
            ivDeleteStartLocation.visibility = View.GONE
            tvScheduleStartAddress.text = ""
        }

        if (!item.endLocationName.isNullOrBlank()){
            ivDeleteEndLocation.visibility = View.VISIBLE
            tvScheduleEndAddress.text = item.endLocationName
        } else {
            ivDeleteEndLocation.visibility = View.GONE
            tvScheduleEndAddress.text = ""
        }

        //中途点
        val switchHasMiddlePoint = holder.getView<SwitchCompat>(R.id.switch_has_middle_point)
        val rvMiddlePoint = holder.getView<RecyclerView>(R.id.rv_middle_point)
        val tvAddMiddlePoint = holder.getView<TextView>(R.id.tv_add_middle_point)

        tvAddMiddlePoint.setOnClickListener {
            // Each tap appends one empty middle point, and the full rebind then rebuilds the
            // nested list with it.
            item.attendApplyScheduleOutsideDTOList.add(
                ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean.AttendApplyScheduleOutsideDTOListBean()
            )
            notifyDataSetChanged()
        }

        // A new layout manager and nested adapter are set on each bind, so the nested list always
        // reflects the current item.
        rvMiddlePoint.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        // The nested adapter gets this row's adapter position along with the item's middle-point
        // list.
        val middlePointAdapter = ApproveMiddlePointAdapter(mContext, holder.absoluteAdapterPosition)
        middlePointAdapter.setNewInstance(item.attendApplyScheduleOutsideDTOList)
        rvMiddlePoint.adapter = middlePointAdapter

        // The old listener is detached before isChecked is set. Otherwise setting it in code would
        // run the listener and add a point or clear the list.
        switchHasMiddlePoint.setOnCheckedChangeListener(null)
        // The switch is on exactly when the item already has middle points, and the list is shown
        // only then.
        switchHasMiddlePoint.isChecked = !(item.attendApplyScheduleOutsideDTOList.isNullOrEmpty())
        rvMiddlePoint.visibility = if (switchHasMiddlePoint.isChecked) View.VISIBLE else View.GONE
        // Turning the switch on adds one empty point if the list is empty, so there is a row to
        // fill in. Turning it off clears every middle point from the item, not just the view.
        switchHasMiddlePoint.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                if (item.attendApplyScheduleOutsideDTOList.isNullOrEmpty()){
                    item.attendApplyScheduleOutsideDTOList.add(
                        ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean.AttendApplyScheduleOutsideDTOListBean()
                    )
                }
                rvMiddlePoint.visibility = View.VISIBLE
            } else {
                item.attendApplyScheduleOutsideDTOList.clear()
                rvMiddlePoint.visibility = View.GONE
            }
        }
    }
}
