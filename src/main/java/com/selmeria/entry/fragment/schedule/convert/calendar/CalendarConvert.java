/*
 * Fills the week calendar row. Each bind installs a new painter, registers this object as the date
 * change listener, and wires the left and right buttons to page the calendar back or forward. On
 * any date change, the header shows the new year and month. Only a date chosen by a click makes
 * the calendar presenter fetch and show that day's details.
 */
package com.selmeria.entry.fragment.schedule.convert.calendar;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.affair.R;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.LigaturePainter;
import com.selmeria.entry.fragment.schedule.SchedulePresenter;
import com.selmeria.entry.fragment.schedule.convert.IScheduleConvert;
import com.selmeria.entry.fragment.schedule.model.BaseUpdateModel;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.WeekCalendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.sk.weichat.MyApplication;

import org.joda.time.LocalDate;

/**
 * Description 日期
 */
public class CalendarConvert implements IScheduleConvert, OnCalendarChangedListener {

    /**
     * Holder from the most recent bind. The change listener writes the header into it, so convert
     * must run before any change event arrives.
     */
    private BaseViewHolder mBaseViewHolder;
    /**
     * Created on the first bind and then kept, so the schedule presenter passed to later binds is
     * not used for it.
     */
    private CalendarPresenter mCalendarPresenter;
    private LocalDate mCurrentLocalDate;

    @Override
    public void convert(SchedulePresenter schedulePresenter, BaseViewHolder baseViewHolder, BaseUpdateModel model) {
        mBaseViewHolder = baseViewHolder;
        // Lazy creation also keeps the presenter from being replaced on each bind.
        if (mCalendarPresenter == null) {
            mCalendarPresenter = new CalendarPresenter(schedulePresenter);
        }
        WeekCalendar weekCalendar = baseViewHolder.getView(R.id.calendar);
        weekCalendar.setCalendarPainter(new LigaturePainter(weekCalendar.getContext()));
        //设置日历切换监听
        weekCalendar.setOnCalendarChangedListener(this);
        //日历上月按钮点击事件
        baseViewHolder.getView(com.selmeria.entry.gwy.R.id.tv_month_left).setOnClickListener(v -> {
            weekCalendar.toLastPager();
        });
        //日历下月按钮点击事件
        baseViewHolder.getView(com.selmeria.entry.gwy.R.id.tv_month_right).setOnClickListener(v -> {
            weekCalendar.toNextPager();
        });

    }


    @Override
    public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
        // The header is built from the year_month string resource, which is filled with the year
        // and the month number of the new date.
        mCurrentLocalDate = localDate;
        String format = String.format(MyApplication.getApplication().getString(com.sk.weichat.R.string.year_month), mCurrentLocalDate.getYear(), mCurrentLocalDate.getMonthOfYear());
        mBaseViewHolder.setText(com.selmeria.entry.gwy.R.id.tv_date, format);
        // Page turns and other behaviors only update the header; a click also opens the day
        // summary.
        if (dateChangeBehavior == DateChangeBehavior.CLICK) {
            //日历点击
            LogUtils.d("CalendarConvert", "onClick" + format);
            mCalendarPresenter.fetchAndShowData(localDate);
        }

    }
}
