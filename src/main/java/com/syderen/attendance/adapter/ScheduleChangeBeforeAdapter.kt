/*
 * Lists the existing schedules so the user can check a run of adjacent rows or mark rows deleted,
 * and keeps both states in each ChangeScheduleDTO. Every change to either state calls the
 * listener's onChanged. Checked and deleted rows together must form one unbroken run of positions,
 * which getIsLineCheck tests over the whole data list after each check.
 */
package com.syderen.attendance.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.ChangeScheduleDTO
import com.selmeria.attendance.R
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils

class ScheduleChangeBeforeAdapter(val listener: OnCheckChangedListener) :
    BaseQuickAdapter<ChangeScheduleDTO, BaseViewHolder>(R.layout.item_schedule_change_before) {

    override fun convert(helper: BaseViewHolder, item: ChangeScheduleDTO) {
        // The notice view appears only above the first row.
        helper.getView<View>(R.id.view_notify).visibility =
            if (helper.absoluteAdapterPosition == 0) View.VISIBLE else View.GONE
        val checkBox = helper.getView<CheckBox>(R.id.check_box)
        // Toggles the deleted mark. The mark is set before the row is unchecked, so the
        // continuity check still counts the row and a deleted row is never checked as well. A
        // deleted row is dimmed, and its checkbox is disabled until it is restored.
        helper.getView<ImageView>(R.id.iv_delete).setOnClickListener {
            if (!ViewUtils.isFastClick()) {
                item.isDelete = !item.isDelete
                if (item.isChecked) {
                    item.isChecked = false
                    checkBox.isChecked = false
                }
                if (item.isDelete) {
                    checkBox.isEnabled = false
                    helper.getView<View>(R.id.layout_content).alpha = 0.2F
                } else {
                    checkBox.isEnabled = true
                    helper.getView<View>(R.id.layout_content).alpha = 1F
                }
                listener.onChanged()
            }
        }
        // The new state is stored first so that getIsLineCheck sees it. If the run breaks, both
        // the item and the checkbox are reverted, and onChanged is still called.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            item.isChecked = isChecked
            if (getIsLineCheck(data)) {
                item.isChecked = isChecked
                listener.onChanged()
            } else {
                ToastUtil.showToast(context, "选定时段需要为连续时段")
                item.isChecked = !isChecked
                checkBox.isChecked = item.isChecked
                listener.onChanged()
            }
        }

        helper.setText(R.id.tv_time, item.startTime + " - " + item.endTime)
            .setText(
                R.id.tv_time_length,
                DateHelper.getMinterToHour(item.planMinute)
            )
            .setText(R.id.tv_attend_type, item.getScheduleTypeString())
            .setText(R.id.tv_location, item.startLocationName)

        helper.setGone(R.id.tv_location, TextUtils.isEmpty(item.startLocationName))

        // Restores this row's state on every bind, so a deleted row stays dimmed with its checkbox
        // disabled.
        checkBox.isChecked = item.isChecked
        if (item.isDelete) {
            checkBox.isEnabled = false
            helper.getView<View>(R.id.layout_content).alpha = 0.2F
        } else {
            checkBox.isEnabled = true
            helper.getView<View>(R.id.layout_content).alpha = 1F
        }
    }

    /**
     * Collects the positions of checked and deleted rows, sorts them, and accepts zero or one
     * position at once. Positions 1, 2 and 3 pass both tests: the sum 6 equals 3 * (1 + 3) / 2,
     * and 3 - 1 equals 3 - 1. Positions 1 and 3 pass the sum test, since 4 equals 2 * 4 / 2, but
     * fail the span test, since 3 - 1 is not 1.
     */
    private fun getIsLineCheck(data: MutableList<ChangeScheduleDTO>): Boolean {
        val checkList = mutableListOf<Int>()
        data.forEach {
            if (it.isChecked) {
                checkList.add(data.indexOf(it))
            }
            if (it.isDelete) {
                checkList.add(data.indexOf(it))
            }
        }
        checkList.sort()
        if (checkList.size <= 1) {
            return true
        }
        // 等差数列公式是 项数 * （首项 + 末项）/2 = 和
        // 如果不等于和那么便是跨了。不是顺序的
        if (checkList.sum().toFloat() != ((checkList.size) * (checkList[0] + checkList[checkList.size - 1])) / 2F) {
            return false
        }
        //如果末项 - 首项 != 项数 - 1那么我们认为，这个数列不连续。 那么也是失败
        return checkList[checkList.size - 1] - checkList[0] == checkList.size - 1
    }

    interface OnCheckChangedListener {
        fun onChanged()
    }
}
