/*
 * Binds the editable rows of a task's node list and holds the task's repeat rule. convert writes
 * each TaskNode's name, man-hours, time and milestone flag back into the item as the user edits,
 * and shows the repeat rule rows after setLoop(true). The rule lives in one LoopReviewSet, so a
 * choice made from any row changes it for the whole task, and the owner reads it back with
 * getLoopReviewSet. Deleting is left to the OnDeleteListener, and rows whose node cannot be edited
 * have their inputs disabled and their pickers switched off. The companion object builds the day
 * lists for the picker and turns chosen days back into text.
 */
package com.syderen.newtask.adapter

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.newtask.TaskDialogUtil
import com.syderen.newtask.bean.LoopReviewSet
import com.syderen.newtask.bean.TaskNode
import com.syderen.newtask.bean.WeekData
import com.selmeria.attendance.R
import com.selmeria.common.entity.BaseMultiNode
import com.selmeria.common.widget.MultiSelectDialog
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLItemBean
import com.selmeria.widget.GLPopWindow
import java.util.Calendar

/**
 * Rows of the task nodes being created or changed: name, time, man-hours (when the assessment
 * counts hours), milestone switch and, for a repeating task, the repeat rule. The repeat rule is
 * one set for the whole task, kept in the adapter.
 */
class TaskNodeAdapter(val mActivity: Activity) : BaseQuickAdapter<TaskNode, BaseViewHolder>(R.layout.item_task_node) {

    /**
     * Read only in convert, like showManHour, so a change to either shows on rows only when they
     * are bound again.
     */
    private var isLoop = false
    private var showManHour = false
    private var listener: OnDeleteListener? = null
    /**
     * The one rule for the whole task. Every row's pickers write into this same instance, and
     * setLoopReviewSet replaces it.
     */
    private var loopReviewSet: LoopReviewSet = LoopReviewSet()

    /**
     * Told when the delete mark of a node is tapped; the owner decides whether it goes.
     */
    interface OnDeleteListener {
        fun onDeleteAction(item: TaskNode)
    }

    /** One choice of the repeat rule; its position + 1 is the loopType sent to the server. */
    class LoopGuide(val name: String) : GLItemBean() {
        override fun getShowName(): String = name
    }

    fun setListener(listener: OnDeleteListener) {
        this.listener = listener
    }

    /** A repeating task shows the repeat rule under its node. */
    fun setLoop(loop: Boolean) {
        isLoop = loop
    }

    /** Man-hours are asked only when the assessment counts hours. */
    fun setShowManHour(show: Boolean) {
        showManHour = show
    }

    fun setLoopReviewSet(loopReviewSet: LoopReviewSet) {
        this.loopReviewSet = loopReviewSet
    }

    fun getLoopReviewSet(): LoopReviewSet = loopReviewSet

    override fun convert(holder: BaseViewHolder, item: TaskNode) {
        // Node index without header rows: with one header, adapter position 1 is node 0 and is
        // titled "节点1".
        val position = holder.absoluteAdapterPosition - headerLayoutCount
        holder.setText(R.id.tv_head_name, "节点" + (position + 1))

        val etName = holder.getView<EditText>(R.id.et_name)
        val etManhour = holder.getView<EditText>(R.id.et_manhour)
        // A recycled row still carries the watcher of the node it showed before; drop it first.
        (etName.tag as? TextWatcher)?.let { etName.removeTextChangedListener(it) }
        (etManhour.tag as? TextWatcher)?.let { etManhour.removeTextChangedListener(it) }
        // The texts are set after the old watchers are gone and before the new ones are added, so
        // filling the fields writes nothing back into either node.
        etName.setText(item.name ?: "")
        // Whole hours drop the decimals and other values keep them: 2.0 shows "2" and 2.5 shows
        // "2.5". Null shows an empty field.
        etManhour.setText(item.manhour?.let { if (it % 1.0 == 0.0) it.toLong().toString() else it.toString() } ?: "")
        val nameWatcher = SimpleWatcher { item.name = it }
        // Text that is not a number, including an empty field, stores null as the node's
        // man-hours.
        val manhourWatcher = SimpleWatcher { item.manhour = it.toDoubleOrNull() }
        etName.addTextChangedListener(nameWatcher)
        etManhour.addTextChangedListener(manhourWatcher)
        // The watcher is kept in the tag so that the next bind of this view can find it and remove
        // it.
        etName.tag = nameWatcher
        etManhour.tag = manhourWatcher
        holder.getView<View>(R.id.ll_manhour).visibility = if (showManHour) View.VISIBLE else View.GONE

        val switchMilestone = holder.getView<SwitchCompat>(R.id.switch_is_history)
        // Cleared before setting isChecked, so the listener of the node this row showed before
        // does not receive the new node's state.
        switchMilestone.setOnCheckedChangeListener(null)
        switchMilestone.isChecked = item.ifMilestone
        switchMilestone.setOnCheckedChangeListener { _, checked -> item.ifMilestone = checked }

        val ivDelete = holder.getView<ImageView>(R.id.iv_delete)
        // The node is not removed here; the listener decides what happens to it.
        ivDelete.setOnClickListener { listener?.onDeleteAction(item) }

        val tvTime = holder.getView<TextView>(R.id.tv_node_time)
        tvTime.text = item.nodeTime?.let { DateHelper.formatDate("yyyy-MM-dd HH:mm", it) } ?: ""
        tvTime.setOnClickListener(View.OnClickListener {
            // Taps that ViewUtils.isFastClick reports are ignored and open no picker.
            if (ViewUtils.isFastClick()) {
                return@OnClickListener
            }
            // Opens on today 20:00; only times from now to 20 years ahead can be picked.
            val selectedDate = Calendar.getInstance()
            selectedDate[Calendar.HOUR_OF_DAY] = 20
            selectedDate[Calendar.MINUTE] = 0
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            endDate.add(Calendar.YEAR, 20)
            // The picked Date is stored as epoch milliseconds in nodeTime and shown in the same
            // pattern as on bind. The type array shows year to minute and hides seconds.
            TimePickerBuilder(context) { date, _ ->
                item.nodeTime = date.time
                tvTime.text = DateHelper.formatDate("yyyy-MM-dd HH:mm", date.time)
            }
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build()
                .show()
        })

        val llRepeatGui = holder.getView<View>(R.id.ll_repeat_gui)
        val llRepeatTime = holder.getView<View>(R.id.ll_repeat_time)
        val llRepeatDate = holder.getView<View>(R.id.ll_repeat_date)
        val tvRepeatGui = holder.getView<TextView>(R.id.tv_repeat_gui)
        val tvRepeatTime = holder.getView<TextView>(R.id.tv_repeat_time)
        val tvRepeatDate = holder.getView<TextView>(R.id.tv_repeat_date)
        llRepeatGui.visibility = if (isLoop) View.VISIBLE else View.GONE
        // The frequency row appears only for loopType 4, the custom rule. The date row also needs
        // unit 2 or 3, the units whose days are picked as week days or month days.
        llRepeatTime.visibility = if (isLoop && loopReviewSet.loopType == 4) View.VISIBLE else View.GONE
        llRepeatDate.visibility = if (isLoop && loopReviewSet.loopType == 4 && (loopReviewSet.loopUnit == 2 || loopReviewSet.loopUnit == 3)) View.VISIBLE else View.GONE
        val loopType = loopReviewSet.loopType
        // A null or out-of-range loopType shows nothing; loopType 2, for example, shows
        // loopGuide[1], "每周".
        tvRepeatGui.text = if (loopType != null && loopType in 1..loopGuide.size) loopGuide[loopType - 1].name else ""
        val frequency = loopReviewSet.loopFrequency
        val unit = loopReviewSet.loopUnit
        // Both values index TaskDialogUtil's lists from 1. Frequency 3 and unit 2 show times[2]
        // and unit[1] joined by a space; a missing or zero value shows nothing.
        tvRepeatTime.text = if (frequency != null && frequency > 0 && unit != null && unit > 0)
            TaskDialogUtil.times[frequency - 1] + " " + TaskDialogUtil.unit[unit - 1] else ""
        // Chosen by unit alone: unit 2 formats days as week days, unit 3 as month days.
        tvRepeatDate.text = when (unit) {
            2 -> getWeekDataString(loopReviewSet.days)
            3 -> getMonthDataString(loopReviewSet.days)
            else -> ""
        }

        tvRepeatGui.setOnClickListener {
            // GLPopWindow gives a zero-based index, which is stored plus one, so index 3 ("自定义")
            // becomes loopType 4 and opens the frequency row. Only the tapped row's views change
            // here; other rows catch up when they are bound again.
            GLPopWindow(mActivity, loopGuide) { options1: Int ->
                tvRepeatGui.text = loopGuide[options1].name
                loopReviewSet.loopType = options1 + 1
                llRepeatTime.visibility = if (options1 == 3) View.VISIBLE else View.GONE
                llRepeatDate.visibility = if (options1 == 3 && (loopReviewSet.loopUnit == 2 || loopReviewSet.loopUnit == 3)) View.VISIBLE else View.GONE
            }.showPopupWindow(tvRepeatGui)
        }
        tvRepeatTime.setOnClickListener {
            TaskDialogUtil.showWheelDialog(
                context, "重复频次", TaskDialogUtil.times, TaskDialogUtil.unit, null
            ) { options1: Int, options2: Int, _: Int, _: View? ->
                loopReviewSet.loopFrequency = options1 + 1
                // Wheel indices are zero-based and stored plus one, so options2 1 and 2 are units
                // 2 and 3, the units with a date row.
                loopReviewSet.loopUnit = options2 + 1
                tvRepeatTime.text = TaskDialogUtil.times[options1] + " " + TaskDialogUtil.unit[options2]
                // A new unit asks for its days again.
                loopReviewSet.days = null
                tvRepeatDate.text = ""
                llRepeatDate.visibility = if (options2 == 1 || options2 == 2) View.VISIBLE else View.GONE
            }
        }
        tvRepeatDate.setOnClickListener {
            // Unit 3 offers the 31 month days; any other unit offers the seven week days.
            val nodes = if (loopReviewSet.loopUnit == 3) getMonthData(loopReviewSet) else getWeekData(loopReviewSet)
            MultiSelectDialog.showDialog(context, "重复日期", nodes, object : MultiSelectDialog.OnDialogListener {
                override fun onReceiveDialog(list: MutableList<Any>) {
                    val days: MutableList<Int> = ArrayList()
                    for (o in list) {
                        // Only WeekData entries carry a day. Their index, 1 to 7 or 1 to 31, is
                        // what goes into days.
                        if (o is WeekData) days.add(o.index)
                    }
                    loopReviewSet.days = days
                    tvRepeatDate.text = if (loopReviewSet.loopUnit == 3) getMonthDataString(days) else getWeekDataString(days)
                }
            })
        }

        // Locked nodes (already reported, or the node of a running loop task) are shown only.
        ivDelete.visibility = if (item.canEdit) View.VISIBLE else View.GONE
        etName.isEnabled = item.canEdit
        etManhour.isEnabled = item.canEdit
        switchMilestone.isEnabled = item.canEdit
        // Runs after every listener is set, so locked nodes lose their click listeners again. The
        // text watchers and the milestone listener stay, but their views are disabled.
        if (!item.canEdit) {
            tvTime.setOnClickListener(null)
            tvRepeatGui.setOnClickListener(null)
            tvRepeatTime.setOnClickListener(null)
            tvRepeatDate.setOnClickListener(null)
        }
    }

    private class SimpleWatcher(val onText: (String) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Passes the whole text after each change; a null Editable gives "".
            onText(s?.toString() ?: "")
        }
    }

    companion object {
        private val weekNames = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

        /** The repeat rules offered: loopType 1 daily, 2 weekly, 3 monthly, 4 custom. */
        @JvmField
        val loopGuide: List<LoopGuide> = listOf(LoopGuide("每天"), LoopGuide("每周"), LoopGuide("每月"), LoopGuide("自定义"))

        /** The week days (index 1 Monday to 7 Sunday) for the day picker, ticked as in set.days. */
        @JvmStatic
        fun getWeekData(set: LoopReviewSet): List<BaseNode> {
            val list: MutableList<BaseNode> = ArrayList()
            for (i in weekNames.indices) {
                // Using i + 1 makes Monday 1 and Sunday 7, the same numbering getWeekDataString
                // reads.
                val node = BaseMultiNode(0, WeekData(i + 1, weekNames[i]), weekNames[i], null)
                node.isChecked = set.days?.contains(i + 1) == true
                list.add(node)
            }
            return list
        }

        /** The days of a month (1 to 31) for the day picker, ticked as in set.days. */
        @JvmStatic
        fun getMonthData(set: LoopReviewSet): List<BaseNode> {
            val list: MutableList<BaseNode> = ArrayList()
            for (i in 1..31) {
                val name = "${i}日"
                val node = BaseMultiNode(0, WeekData(i, name), name, null)
                node.isChecked = set.days?.contains(i) == true
                list.add(node)
            }
            return list
        }

        /** The week days of days as text, e.g. "周一、周三". */
        @JvmStatic
        fun getWeekDataString(days: List<Int>?): String {
            // Values outside 1 to 7 are dropped, so [0, 2, 8] gives "周二"; null days give "".
            return days?.filter { it in 1..7 }?.joinToString("、") { weekNames[it - 1] } ?: ""
        }

        /** The month days of days as text, e.g. "1日、15日". */
        @JvmStatic
        fun getMonthDataString(days: List<Int>?): String {
            return days?.joinToString("、") { "${it}日" } ?: ""
        }
    }
}
