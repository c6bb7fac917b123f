/*
 * Binds the editable rows of replacement schedules, one AttendChangeScheduleDTO per row, and
 * writes every edit straight back into that row's object. A row's attendance mode is picked from
 * scheduleTypeList through a popup, and it decides which location section changeUiWithType shows:
 * mode 3 shows the outside start, end and middle points, mode 4 shows none, and any other mode
 * shows the single address. The time pickers are bounded by startTime and endTime, which
 * setChangeSelectSchedule derives from the schedules chosen for change, so it should run before a
 * picker opens. Location taps post the row's position on EventBus and then open the map screen
 * with a request code that names which address is being picked.
 */
package com.syderen.attendance.adapter

import android.view.View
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
import com.syderen.attendance.activity.ChangeAttendActivity
import com.syderen.attendance.bean.AttendApplyScheduleOutsideDTO
import com.syderen.attendance.bean.AttendChangeScheduleDTO
import com.syderen.attendance.bean.AttendModeBean
import com.syderen.attendance.bean.ChangeScheduleDTO
import com.syderen.attendance.bean.EventPositionUpdate
import com.selmeria.attendance.R
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLPopWindow
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class ScheduleChangeAfterAdapter(val mContext: AppCompatActivity) :
    BaseQuickAdapter<AttendChangeScheduleDTO, BaseViewHolder>(R.layout.item_schedule_change_after) {
    /**
     * Mode choices for the popup. The list starts with modes 1 to 4 and is never left empty,
     * because setTypes only replaces it with a non-empty list, and getDefaultType relies on that
     * for its fallback.
     */
    private val scheduleTypeList = mutableListOf<AttendModeBean>()
    var selectList: MutableList<ChangeScheduleDTO>? = null
    /**
     * Earliest and latest selectable time for the pickers. Only setChangeSelectSchedule sets them,
     * and they stay null until it runs with a non-empty list.
     */
    var startTime: Calendar? = null
    var endTime: Calendar? = null

    init {
        scheduleTypeList.clear()
        scheduleTypeList.add(
            AttendModeBean(1)
        )
        scheduleTypeList.add(
            AttendModeBean(2)
        )
        scheduleTypeList.add(
            AttendModeBean(3)
        )
        scheduleTypeList.add(
            AttendModeBean(4)
        )
    }

    /**
     * Replaces the mode choices with the given types in their given order, while a null or empty
     * list keeps the current choices. Rows are rebound either way, so each row's mode is
     * normalized again against the new list.
     */
    fun setTypes(types: MutableList<Int>?) {
        if (!types.isNullOrEmpty()) {
            scheduleTypeList.clear()
            types.forEach {
                scheduleTypeList.add(AttendModeBean(it))
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the choice whose type equals attendModelId, or the first choice when none matches.
     * With the initial list, an id of 0 yields mode 1.
     */
    private fun getDefaultType(attendModelId: Int): AttendModeBean {
        scheduleTypeList.forEach {
            if (attendModelId == it.type) {
                return it
            }
        }
        return scheduleTypeList[0]
    }

    override fun convert(holder: BaseViewHolder, item: AttendChangeScheduleDTO) {
        val ivDelete = holder.getView<ImageView>(R.id.iv_delete)
        // The delete icon is hidden while only one row remains, so the list cannot be emptied from
        // here.
        holder.setVisible(R.id.iv_delete, data.size != 1)
        ivDelete.setOnClickListener {
            if (!ViewUtils.isFastClick()) {
                // Removes the bound item itself rather than a position. All rows are rebound
                // because the remaining positions and the delete icon's visibility both change.
                data.remove(item)
                notifyDataSetChanged()
            }
        }

        val tvScheduleType = holder.getView<TextView>(R.id.tv_schedule_type)
        tvScheduleType.setOnClickListener {
            if (!ViewUtils.isFastClick()) {
                GLPopWindow(
                    mContext,
                    scheduleTypeList
                ) { position ->
                    scheduleTypeList[position].apply {
                        tvScheduleType.text = showName
                        item.attendModelId = type
                        // Applies the new mode's layout to this holder at once, without rebinding.
                        changeUiWithType(item.attendModelId, holder)
                    }
                }.showPopupWindow(tvScheduleType)
            }
        }

        // Normalizes the stored mode, so an id missing from the choices is saved as the first
        // choice and the model stays in step with the label.
        item.attendModelId = getDefaultType(item.attendModelId).type
        tvScheduleType.text = getDefaultType(item.attendModelId).showName

        val tvStartTime = holder.getView<TextView>(R.id.tv_start_time)
        val tvEndTime = holder.getView<TextView>(R.id.tv_end_time)

        tvStartTime.text = item.startTime

        tvStartTime.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // The picker shows only hour and minute columns and is limited to the range from
            // setChangeSelectSchedule. The picked time is stored as HH:mm and then checked against
            // the end time.
            TimePickerBuilder(context) { date, v ->
                item.startTime = DateHelper.formatDate("HH:mm", date.time)
                tvStartTime.text = item.startTime
                isDateValidate(item.startTime, item.endTime)
            }.setType(booleanArrayOf(false, false, false, true, true, false))
                .setRangDate(startTime, endTime)
                .setLabel("", "", "", "", "", "")
                .build().show()
        }

        tvEndTime.text = item.endTime

        tvEndTime.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            TimePickerBuilder(context) { date, v ->
                item.endTime = DateHelper.formatDate("HH:mm", date.time)
                tvEndTime.text = item.endTime
                isDateValidate(item.startTime, item.endTime)
            }.setType(booleanArrayOf(false, false, false, true, true, false))
                .setRangDate(startTime, endTime)
                .setLabel("", "", "", "", "", "")
                .build().show()
        }

        //定点考勤
        val tvScheduleAddress = holder.getView<TextView>(R.id.tv_schedule_address)
        tvScheduleAddress.setOnClickListener {
            if (!ViewUtils.isFastClick()) {
                // The position is posted before navigating so that whoever receives the picked
                // location can tell which row it belongs to. The request code tells it that the
                // fixed address was picked.
                EventBus.getDefault().post(EventPositionUpdate(holder.absoluteAdapterPosition))
                ARouter.getInstance().build("/attendance/activity_attendance_edit_map")
                    .navigation(
                        mContext, ChangeAttendActivity.LOCATION_ADDRESS
                    )
            }
        }

        val ivDeleteAddress = holder.getView<ImageView>(R.id.iv_delete_address)
        // The fixed address uses the same startLocation fields as the outside start point, so
        // clearing it also clears that start point.
        ivDeleteAddress.setOnClickListener {
            item.startLocationLatitude = null
            item.startLocationLongitude = null
            item.startLocationName = null
            notifyDataSetChanged()
        }
        if (!item.startLocationName.isNullOrBlank()) {
            ivDeleteAddress.visibility = View.VISIBLE
            tvScheduleAddress.text = item.startLocationName
        } else {
            ivDeleteAddress.visibility = View.GONE
            tvScheduleAddress.text = ""
        }

        changeUiWithType(item.attendModelId, holder)

        //外勤
        initOutsideType(holder, item)
    }

    /**
     * Only warns with a toast when the end is not after the start, and leaves the stored times as
     * chosen. It returns early until both times are set. For example, 09:00 to 08:30 warns, and
     * 09:00 to 09:00 also warns because equal times fail the check.
     */
    private fun isDateValidate(startTime: String?, endTime: String?) {
        if (startTime.isNullOrBlank() || endTime.isNullOrBlank()) {
            return
        }
        val startTimeCalendar = DateHelper.getTimeByFormatString(startTime, "HH:mm")
        val endTimeCalendar = DateHelper.getTimeByFormatString(endTime, "HH:mm")
        if (startTimeCalendar >= endTimeCalendar) {
            ToastUtil.showToast(context, "结束时间需要大于开始时间")
        }
    }

    /**
     * Mode 3 shows the outside section, mode 4 hides both location sections, and every other mode
     * shows the single address.
     */
    private fun changeUiWithType(attendModelId: Int, holder: BaseViewHolder) {
        val layoutAddress = holder.getView<LinearLayout>(R.id.layout_address)
        val llOutside = holder.getView<LinearLayout>(R.id.ll_outside)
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

    private fun initOutsideType(
        holder: BaseViewHolder,
        item: AttendChangeScheduleDTO,
    ) {
        val tvScheduleStartAddress = holder.getView<TextView>(R.id.tv_schedule_start_address)
        val ivDeleteStartLocation = holder.getView<ImageView>(R.id.iv_delete_start_location)
        val tvScheduleEndAddress = holder.getView<TextView>(R.id.tv_schedule_end_address)
        val ivDeleteEndLocation = holder.getView<ImageView>(R.id.iv_delete_end_location)
        ivDeleteStartLocation.setOnClickListener {
            if (!ViewUtils.isFastClick()) {
                item.startLocationName = null
                item.startLocationLongitude = null
                item.startLocationLatitude = null
                notifyDataSetChanged()
            }
        }

        ivDeleteEndLocation.setOnClickListener {
            if (!ViewUtils.isFastClick()) {
                item.endLocationName = null
                item.endLocationLatitude = null
                item.endLocationLongitude = null
                notifyDataSetChanged()
            }
        }
        tvScheduleStartAddress.setOnClickListener {
            if (!ViewUtils.isFastClick()) {
                // Uses the same position handoff as the fixed address. The start and end request
                // codes tell the receiver which end of the outside route to fill.
                EventBus.getDefault().post(EventPositionUpdate(holder.absoluteAdapterPosition))
                ARouter.getInstance().build("/attendance/activity_attendance_edit_map")
                    .navigation(
                        mContext, ChangeAttendActivity.LOCATION_START_ADDRESS
                    )
            }
        }
        tvScheduleEndAddress.setOnClickListener {
            if (!ViewUtils.isFastClick()) {
                EventBus.getDefault().post(EventPositionUpdate(holder.absoluteAdapterPosition))
                ARouter.getInstance().build("/attendance/activity_attendance_edit_map")
                    .navigation(
                        mContext, ChangeAttendActivity.LOCATION_END_ADDRESS
                    )
            }
        }

        if (!item.startLocationName.isNullOrBlank()) {
            ivDeleteStartLocation.visibility = View.VISIBLE
            tvScheduleStartAddress.text = item.startLocationName
        } else {
            ivDeleteStartLocation.visibility = View.GONE
            tvScheduleStartAddress.text = ""
        }

        if (!item.endLocationName.isNullOrBlank()) {
            ivDeleteEndLocation.visibility = View.VISIBLE
            tvScheduleEndAddress.text = item.endLocationName
        } else {
            ivDeleteEndLocation.visibility = View.GONE
            tvScheduleEndAddress.text = ""
        }

        val switchHasMiddlePoint = holder.getView<SwitchCompat>(R.id.switch_has_middle_point)
        val rvMiddlePoint = holder.getView<RecyclerView>(R.id.rv_middle_point)
        holder.getView<TextView>(R.id.tv_add_middle_point)
            .setOnClickListener {
                // Appends an empty middle point and rebinds all rows so the nested list shows it.
                item.attendApplyScheduleOutsideDTOList.add(AttendApplyScheduleOutsideDTO())
                notifyDataSetChanged()
            }


        rvMiddlePoint.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // The nested adapter is rebuilt on each bind and handed the row's own middle-point list,
        // so its edits land in the item. It also receives this row's position.
        val middlePointAdapter =
            MiddlePointAdapter(
                mContext,
                holder.absoluteAdapterPosition
            )
        middlePointAdapter.setNewInstance(item.attendApplyScheduleOutsideDTOList)
        rvMiddlePoint.adapter = middlePointAdapter
        // The listener is removed before the checked state is set, so restoring a recycled
        // holder's state does not run the previous row's listener and alter its list.
        switchHasMiddlePoint.setOnCheckedChangeListener(null)
        switchHasMiddlePoint.isChecked = !item.attendApplyScheduleOutsideDTOList.isNullOrEmpty()
        // Turning the switch on makes sure at least one middle point exists, and turning it off
        // discards all middle points of the row.
        switchHasMiddlePoint.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (item.attendApplyScheduleOutsideDTOList.isNullOrEmpty()) {
                    item.attendApplyScheduleOutsideDTOList.add(AttendApplyScheduleOutsideDTO())
                }
                rvMiddlePoint.visibility = View.VISIBLE
            } else {
                item.attendApplyScheduleOutsideDTOList.clear()
                rvMiddlePoint.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the picker range from the first selected schedule's start to the last one's end, taking
     * the list in its given order. For example, selecting 08:00-10:00 and 10:00-12:00 gives a
     * range of 08:00 to 12:00. An empty list leaves the previous range as it was.
     */
    fun setChangeSelectSchedule(selectedList: MutableList<ChangeScheduleDTO>) {
        selectList = selectedList
        if (selectedList.isNotEmpty()) {
            startTime = Calendar.getInstance()
            endTime = Calendar.getInstance()
            startTime!!.time = DateHelper.getDateFromString(selectedList.first().startTime, "HH:mm")
            endTime!!.time = DateHelper.getDateFromString(selectedList.last().endTime, "HH:mm")
        }
    }
}
