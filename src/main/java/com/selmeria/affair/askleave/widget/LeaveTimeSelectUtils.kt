/*
 * Shows a bottom sheet where the user picks time slots from a Schedule list. The adapter toggles
 * checked flags directly on the caller's objects. The dialog snapshots those flags when it opens
 * and restores them on any dismissal except confirm, so only a confirmed selection survives. On
 * confirm, the callback receives the whole list and the caller reads each item's checked flag.
 */
package com.selmeria.affair.askleave.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmeria.affair.R
import com.selmeria.affair.entity.Schedule

object LeaveTimeSelectUtils {

    interface SelectCallbackSchedule {
        /**
         * 结果回调接口
         */
        fun callback(selectList: MutableList<Schedule>)
    }

    /**
     * @param listBeans   List<Schedule> 请假时间
     * @param title       String 弹出框标题
     * @param callBack   SelectCallbackSchedule
     */
    @JvmStatic
    fun selectLeaveTime(
        context: Context,
        listBeans: MutableList<Schedule>,
        title: String,
        callBack: SelectCallbackSchedule
    ): Dialog {
        val dialog = Dialog(context, R.style.BottomDialog)

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(com.selmeria.common.R.layout.dialog_subject_tree_multi, null)

        dialog.setContentView(view)

        // Snapshot is positional, so the restore assumes the list keeps its size and order while
        // the dialog is open.
        val savedChecked = listBeans.map { it.checked }
        // This stays false for cancel, back or any other dismissal, which triggers the restore
        // below.
        var confirmed = false
        dialog.setOnDismissListener {
            if (!confirmed) listBeans.forEachIndexed { i, s -> s.checked = savedChecked[i] }
        }
        // Cancel only dismisses, so no callback fires, and the dismiss listener restores the
        // checked state on the Schedule objects.
        view.findViewById<TextView>(com.selmeria.common.R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
        val tvConfirm: TextView = view.findViewById(com.selmeria.common.R.id.tv_confirm)
        //标题
        view.findViewById<TextView>(com.selmeria.common.R.id.tv_title).text = title
        val recyclerView: RecyclerView = view.findViewById(com.selmeria.common.R.id.recycler_view)

        recyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )

        val adapter = LeaveTimeSelectAdapter()
        // The adapter is given the caller's own list, so taps mutate the same objects later passed
        // to the callback.
        adapter.setNewInstance(listBeans)
        recyclerView.adapter = adapter


        tvConfirm.setOnClickListener {
            // Must be set before dismiss, otherwise the dismiss listener would roll the user's
            // choices back.
            confirmed = true
            dialog.dismiss()
            // All entries are passed, not only checked ones, so the caller filters on checked.
            callBack.callback(listBeans)
        }

        // Window attributes are changed after show so the bottom gravity and width apply to the
        // created window.
        dialog.show()
        val window = dialog.window
        // Clearing the window background leaves only the inflated layout's own background visible.
        window?.setBackgroundDrawable(null)
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        val m = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        val d = m.defaultDisplay // 获取屏幕宽、高
        lp?.width = d.width // 宽度为屏幕的1.0
        window?.attributes = lp

        return dialog
    }

}
