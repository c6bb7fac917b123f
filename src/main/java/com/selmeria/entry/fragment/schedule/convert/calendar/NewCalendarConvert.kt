/*
 * Binds the week-calendar header row. It installs a LigaturePainter and listens for date changes,
 * which update the year-month title and the today button's visibility, then fetch that day's
 * entries through a NewCalendarPresenter created lazily on first bind. It also wires the previous
 * page, next page, today and new-schedule buttons. The last reported date is kept in mLocalDate,
 * so a later bind whose model asks for a refresh fetches that same day again without user input.
 */
package com.selmeria.entry.fragment.schedule.convert.calendar

import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.common.utils.LogUtils
import com.selmeria.common.view.LigaturePainter
import com.selmeria.entry.fragment.schedule.SchedulePresenter
import com.selmeria.entry.fragment.schedule.convert.IScheduleConvert
import com.selmeria.entry.fragment.schedule.model.BaseUpdateModel
import com.selmeria.utils.DateHelper
import com.necer.calendar.WeekCalendar
import com.sk.weichat.MyApplication

import java.util.Date

import org.joda.time.LocalDate

class NewCalendarConvert:IScheduleConvert {
    /**
     * Created on the first bind and reused afterwards, so it keeps the SchedulePresenter passed on
     * that first call.
     */
    var mCalendarPresenter: NewCalendarPresenter? = null
    /**
     * Null until the calendar first reports a date; a refresh requested before then fetches
     * nothing.
     */
    var mLocalDate:LocalDate? = null

    override fun convert(
        schedulePresenter: SchedulePresenter,
        baseViewHolder: BaseViewHolder,
        multiItemEntity: BaseUpdateModel?
    ) {
        if (mCalendarPresenter == null) {
            mCalendarPresenter = NewCalendarPresenter(schedulePresenter)
        }
        val weekCalendar = baseViewHolder.getView<WeekCalendar>(R.id.calendar)
        //设置绘制接口
        weekCalendar.calendarPainter = LigaturePainter(weekCalendar.context)
        weekCalendar.setOnCalendarChangedListener { _, _, _, localDate, _ ->
                if (localDate == null){
                    // A null date changes nothing: the title, the today button and mLocalDate keep
                    // their previous state.
                    return@setOnCalendarChangedListener
                }
                mLocalDate = localDate
                val string = MyApplication.getApplication().getString(com.sk.weichat.R.string.year_month)
                // The year_month string resource is filled with the year and the month-of-year as
                // plain numbers.
                val temp = String.format(string, localDate.year, localDate.monthOfYear)
                // iv_today is hidden when the selected day is today, so the jump-to-today button
                // appears only on other days.
                baseViewHolder.setGone(com.selmeria.entry.gwy.R.id.iv_today, DateHelper.isSameDay(localDate.toDate(), Date()))
                baseViewHolder.setText(com.selmeria.entry.gwy.R.id.tv_date, temp)
                LogUtils.d("CalendarConvert", "onClick" + localDate.toString())
                // Every date change triggers a network fetch for that day.
                mCalendarPresenter?.fetchAndShowData(localDate)
            }
        // multiItemEntity is asserted non-null, so binding a null model throws here.
        if (multiItemEntity!!.isNeedRefresh) {
            mLocalDate?.let {
                mCalendarPresenter?.fetchAndShowData(it)
            }
        }

        baseViewHolder.getView<View>(com.selmeria.entry.gwy.R.id.tv_month_left).setOnClickListener {
            weekCalendar.toLastPager()
        }

        baseViewHolder.getView<View>(com.selmeria.entry.gwy.R.id.tv_month_right).setOnClickListener {
            weekCalendar.toNextPager()
        }

        baseViewHolder.getView<AppCompatImageView>(com.selmeria.entry.gwy.R.id.tv_new_schedule).setOnClickListener {
            // Opens the "/schedule/s/add" route through ARouter, using the schedule view's
            // context.
            ARouter.getInstance().build("/schedule/s/add")
                .navigation(schedulePresenter.scheduleView.context)
        }
        baseViewHolder.getView<ImageView>(com.selmeria.entry.gwy.R.id.iv_today).setOnClickListener {
            weekCalendar.toToday()
        }
    }
}
