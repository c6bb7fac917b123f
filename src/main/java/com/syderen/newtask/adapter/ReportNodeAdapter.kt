/*
 * Binds each report-node row of a list: a node time chosen through a date-time picker and, when
 * isLoop is set, a repeat rule picked from TaskNodeAdapter.loopGuide plus an optional frequency,
 * unit and set of days. Every row reads and writes the single adapter-level loopReviewSet, so the
 * repeat rule is one value shared by all rows, while nodeTime is stored per TaskNode. convert
 * wires the click handlers first and then removes them again for rows whose canEdit is false.
 * setRepeatTime decides whether the day row is shown and which multi-select list it opens.
 */
package com.syderen.newtask.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.newtask.TaskDialogUtil
import com.syderen.newtask.bean.LoopReviewSet
import com.syderen.newtask.bean.TaskNode
import com.syderen.newtask.bean.WeekData
import com.selmeria.attendance.R
import com.selmeria.common.widget.MultiSelectDialog
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLPopWindow
import java.util.Calendar
import kotlin.text.isBlank

/**
 * 汇报节点条目
 */
@Deprecated("业务原因弃用")
class ReportNodeAdapter(val mActivity: Activity) : BaseQuickAdapter<TaskNode, BaseViewHolder>(R.layout.item_report_node) {

    /**
     * When true, convert shows the repeat-rule row; when false all three repeat rows stay hidden.
     */
    var isLoop = false
    /**
     * Receives the row's TaskNode when its delete icon is tapped; with no listener set, the tap
     * does nothing.
     */
    public var listener: TaskNodeAdapter.OnDeleteListener? = null

    /**
     * One instance for the whole adapter, not one per item: every row displays and edits this same
     * rule, so replacing it affects all rows on their next bind.
     */
    var loopReviewSet: LoopReviewSet = LoopReviewSet()

    override fun convert(helper: BaseViewHolder, item: TaskNode) {
        val llRepeatWhen: View = helper.getView(R.id.ll_repeat_gui)
        val llRepeatTime: View = helper.getView(R.id.ll_repeat_time)
        val llRepeatDate: View = helper.getView(R.id.ll_repeat_date)
        val iv_delete = helper.getView<ImageView>(R.id.iv_delete)
        iv_delete.setOnClickListener {
            listener?.onDeleteAction(item)
        }
        // The node number is the 1-based adapter position, so the first row is labelled as node 1.
        helper.setText(R.id.tv_time_title, "节点" + (helper.absoluteAdapterPosition + 1) + "时间")
        // Visibility is reset on every bind because row views are reused; the time and date rows
        // start hidden and are re-shown below or by the picker callbacks.
        if (isLoop) {// 如果是循环任务
            llRepeatWhen.visibility = View.VISIBLE
            llRepeatTime.visibility = View.GONE
            llRepeatDate.visibility = View.GONE
        } else {
            llRepeatWhen.visibility = View.GONE
            llRepeatTime.visibility = View.GONE
            llRepeatDate.visibility = View.GONE
        }

        val tvTime = helper.getView<TextView>(R.id.tv_node_time)
        if (item.nodeTime != null) {
            // nodeTime holds epoch milliseconds; without a value the label is cleared so a reused
            // row shows no stale time.
            tvTime.text = DateHelper.formatDate("yyyy-MM-dd HH:mm", item.nodeTime!!)
        } else {
            tvTime.text = ""
        }
        tvTime.setOnClickListener(View.OnClickListener {
            // Ignores rapid repeat taps so the picker is not opened twice.
            if (ViewUtils.isFastClick()) {
                return@OnClickListener
            }
            // The picker preselects today at 20:00 and allows dates from now up to 20 years ahead;
            // year, month, day, hour and minute are shown, seconds are not.
            val selectedDate = Calendar.getInstance()
            selectedDate[Calendar.HOUR_OF_DAY] = 20
            selectedDate[Calendar.MINUTE] = 0

            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            endDate.add(Calendar.YEAR, 20)
            val pvTime = TimePickerBuilder(context) { date, v -> //选中事件回调
                item.nodeTime = date.time
                tvTime!!.text = DateHelper.formatDate("yyyy-MM-dd HH:mm", date.time)
            }
                .setType(booleanArrayOf(true, true, true, true, true, false)) //分别对应年月日时分秒
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build()
            pvTime.show()
        })

        val tvRepeatGui = helper.getView<TextView>(R.id.tv_repeat_gui)
        val tvRepeatTime = helper.getView<TextView>(R.id.tv_repeat_time)
        tvRepeatGui.setOnClickListener { v: View? ->
            GLPopWindow(mActivity, TaskNodeAdapter.loopGuide) { options1: Int ->
                tvRepeatGui.text = TaskNodeAdapter.loopGuide[options1].name
                // loopType is the 1-based menu index; only the fourth entry (options1 3, loopType
                // 4) reveals the frequency row, and the day row appears only if the current
                // loopUnit is 2 or 3.
                loopReviewSet.loopType = options1 + 1
                llRepeatTime.visibility = if (options1 == 3) View.VISIBLE else View.GONE
                llRepeatDate.visibility = if (options1 == 3 && (loopReviewSet.loopUnit == 2 || loopReviewSet.loopUnit == 3)) View.VISIBLE else View.GONE
            }.showPopupWindow(tvRepeatGui)
        }

        tvRepeatTime.setOnClickListener { v: View? ->
            TaskDialogUtil.showWheelDialog(
                context, "重复频次", TaskDialogUtil.times, TaskDialogUtil.unit, null
            ) { options1: Int, options2: Int, option3: Int, v: View? ->
                loopReviewSet!!.loopFrequency = options1 + 1
                // Frequency and unit are stored 1-based from the wheel indexes; for example,
                // picking times[2] and unit[1] saves loopFrequency 3 and loopUnit 2, and
                // setRepeatTime(1) then shows the weekly day row.
                loopReviewSet!!.loopUnit = options2 + 1
                val frequency = TaskDialogUtil.times[options1]
                val unit = TaskDialogUtil.unit[options2]
                tvRepeatTime.text = "$frequency $unit"
                setRepeatTime(options2, helper)
            }
        }
        // On bind the labels are rebuilt from the shared loopReviewSet; a loopType outside 1..4
        // leaves the label text unchanged.
        if (isLoop) {
            llRepeatTime.visibility =
                if (loopReviewSet!!.loopType != null && loopReviewSet!!.loopType == 4) View.VISIBLE else View.GONE
            when (loopReviewSet!!.loopType) {
                1 -> tvRepeatGui.text = TaskNodeAdapter.loopGuide[0].name
                2 -> tvRepeatGui.text = TaskNodeAdapter.loopGuide[1].name
                3 -> tvRepeatGui.text = TaskNodeAdapter.loopGuide[2].name
                4 -> {
                    tvRepeatGui.text = TaskNodeAdapter.loopGuide[3].name
                    // Frequency and unit must both be positive before they are turned back into
                    // 0-based indexes; loopUnit 1 shows no day text, 2 formats days as weekdays
                    // and 3 as month days.
                    if (loopReviewSet!!.loopFrequency != null && loopReviewSet!!.loopFrequency!! > 0 && loopReviewSet!!.loopUnit != null && loopReviewSet!!.loopUnit!! > 0) {
                        val frequency = TaskDialogUtil.times[loopReviewSet!!.loopFrequency!! - 1]
                        val unit = TaskDialogUtil.unit[loopReviewSet!!.loopUnit!! - 1]
                        tvRepeatTime.text = "$frequency $unit"
                        setRepeatTime(loopReviewSet!!.loopUnit!! - 1, helper)
                        val tvRepeatCustom = helper.getView<TextView>(R.id.tv_repeat_date)
                        when (loopReviewSet!!.loopUnit) {
                            1 -> {}
                            2 -> tvRepeatCustom.text = TaskNodeAdapter.getWeekDataString(
                                loopReviewSet!!.days
                            )
                            3 -> tvRepeatCustom.text = TaskNodeAdapter.getMonthDataString(
                                loopReviewSet!!.days
                            )
                        }
                    }
                }
            }
        }
        // Must run after all the click wiring above: read-only rows lose the delete icon and every
        // listener set in this bind, so only display remains.
        if (item.canEdit) {
            iv_delete.visibility = View.VISIBLE
        } else {
            iv_delete.visibility = View.GONE
            tvTime.setOnClickListener(null)
            tvRepeatGui.setOnClickListener(null)
            tvRepeatTime.setOnClickListener(null)
        }
    }

    /**
     * options2 is the 0-based unit index: 1 opens a weekday picker, 2 a month-day picker, and
     * anything else hides the day row. The click handler is replaced on each call, so only the
     * latest unit choice decides which list opens.
     */
    private fun setRepeatTime(options2: Int, helper: BaseViewHolder) {
        val tvRepeatCustom = helper.getView<TextView>(R.id.tv_repeat_date)
        when (options2) {
            1 -> {
                helper.getView<View>(R.id.ll_repeat_date).visibility = View.VISIBLE
                tvRepeatCustom.setOnClickListener { v: View? ->
                    MultiSelectDialog.showDialog(context,
                        "重复日期",
                        TaskNodeAdapter.getWeekData(loopReviewSet),
                        object :MultiSelectDialog.OnDialogListener{
                            override fun onReceiveDialog(list: MutableList<Any>) {
                                // Collects the indexes of the chosen entries into days and joins
                                // their names with a separator only between entries; entries that
                                // are not WeekData are skipped, and an empty selection stores an
                                // empty list and clears the label.
                                val mList: MutableList<Int> = ArrayList()
                                val sb = StringBuilder()
                                for (o in list) {
                                    if (o is WeekData) {
                                        mList.add(o.index)
                                        if (sb.isBlank()) {
                                            sb.append(o.name)
                                        } else {
                                            sb.append("、").append(o.name)
                                        }
                                    }
                                }

                                loopReviewSet!!.days = mList

                                tvRepeatCustom.text = sb.toString()
                            }

                        })
                }
            }
            2 -> {
                helper.getView<View>(R.id.ll_repeat_date).visibility = View.VISIBLE
                tvRepeatCustom.setOnClickListener { v: View? ->
                    MultiSelectDialog.showDialog(context,
                        "重复日期",
                        TaskNodeAdapter.getMonthData(loopReviewSet),
                        object :MultiSelectDialog.OnDialogListener{
                            override fun onReceiveDialog(list: MutableList<Any>) {
                                // Same collection as the weekly branch, applied to the month-day
                                // list built by TaskNodeAdapter.getMonthData.
                                val mList: MutableList<Int> = ArrayList()
                                val sb = StringBuilder()
                                for (o in list) {
                                    if (o is WeekData) {
                                        mList.add(o.index)
                                        if (sb.isBlank()) {
                                            sb.append(o.name)
                                        } else {
                                            sb.append("、").append(o.name)
                                        }
                                    }
                                }
                                loopReviewSet!!.days = mList
                                tvRepeatCustom.text = sb.toString()
                            }

                        })
                }
            }
            else -> helper.getView<View>(R.id.ll_repeat_date).visibility = View.GONE
        }
    }
}
