/*
 * Opens a bottom-anchored dialog with a month calendar where the user picks a single date, and
 * only dates listed in pointList are accepted. Confirm checks how many dates are checked, formats
 * the chosen one as yyyy-MM-dd and looks it up in pointList by plain string equality, so entries
 * must use that exact format. On a match the listener gets the date and the dialog closes;
 * otherwise a toast explains why and the dialog stays open.
 */
package com.sk.weichat.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.selmeria.common.view.LigaturePainter
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ScreenUtil
import com.selmeria.utils.ToastUtil
import com.necer.calendar.MonthCalendar
import com.necer.enumeration.CheckModel
import com.sk.weichat.R

object DateSelectDialog {

    interface OnConfirmListener {
        fun onConfirm(checkDate: String)
    }


    fun show(context: Context, pointList: List<String>, onConfirmListener: OnConfirmListener) {
        val dialog = Dialog(context, R.style.BottomDialog)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_date_select, null)
        dialog.setContentView(contentView)
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }

        val confirmView = contentView.findViewById<TextView>(R.id.tv_confirm)
        val titleView = contentView.findViewById<TextView>(R.id.tv_title)
        val monthView = contentView.findViewById<MonthCalendar>(R.id.calendar)
        confirmView.setOnClickListener {
            val dateTimeList = monthView.totalCheckedDateList

            // With no date checked, confirm shows a toast and leaves the dialog open.
            if (dateTimeList == null || dateTimeList.isEmpty()) {
                ToastUtil.showToast(context, "您未选中日期")
                return@setOnClickListener
            }

            // If more than one date is checked, confirm refuses the choice rather than picking one
            // of them.
            if (dateTimeList.size > 1) {
                ToastUtil.showToast(context, "只能选中一个日期")
                return@setOnClickListener
            }

            val time = dateTimeList.first().toDate().time
            val checkDate = DateHelper.formatDate("yyyy-MM-dd", time)

            if (pointList.contains(checkDate)) {
                onConfirmListener.onConfirm(checkDate)
                dialog.dismiss()
            } else {
                ToastUtil.showToast(context, "选中日期没有聊天记录")
            }

        }

        // No date is checked when the dialog opens, so confirming without a tap hits the
        // empty-selection toast.
        monthView.checkMode = CheckModel.SINGLE_DEFAULT_UNCHECKED
        // The title is refreshed on each calendar change, so it tracks the month being paged to.
        monthView.setOnCalendarChangedListener { baseCalendar, year, month, localDate, dateChangeBehavior ->
            titleView.text = DateHelper.getFormatDate(year, month)

        }

        val ligaturePainter = LigaturePainter(context)

        // Every pointList date gets the same state value for the painter, and a repeated date
        // collapses into one key.
        val map = mutableMapOf<String, Int>()
        for (date in pointList) {
            map[date] = 3
        }
        ligaturePainter.attendStateList = map

        monthView.calendarPainter = ligaturePainter


        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.DialogBottomAnimation)
        //设置dialog宽度铺满全屏
        val lp = window!!.getAttributes()

        lp.x = 0
        lp.y = -20
        lp.width = context.resources.displayMetrics.widthPixels
        //计算一下我们内容区的真是高度  一部分预留安全距离

        contentView.measure(0, 0);
        // Measuring with zero specs lets the content take its natural height. The navigation bar
        // height is then added so the lower part of the content is not covered.
        lp.height =
            contentView.getMeasuredHeight() + ScreenUtil.getNavigationBarHeight(context)
        lp.alpha = 9f //透明度
        window.setAttributes(lp)

        dialog.show()

    }
}
