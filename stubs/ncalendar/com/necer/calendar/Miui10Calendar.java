// Stand-in for NCalendar (not served by a registry): a calendar that folds from month pages to the
// week of the checked day and back.
package com.necer.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.necer.R;
import com.necer.enumeration.CalendarState;
import com.necer.listener.OnCalendarStateChangedListener;

/** Month or week pages, switched by toWeek()/toMonth(). */
public class Miui10Calendar extends BaseCalendar {
    private CalendarState calendarState;
    private OnCalendarStateChangedListener onCalendarStateChangedListener;

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);
        int kind = a.getInt(R.styleable.NCalendar_defaultCalendar, CalendarState.MONTH.getValue());
        a.recycle();
        calendarState = kind == CalendarState.WEEK.getValue() ? CalendarState.WEEK : CalendarState.MONTH;
    }

    @Override
    protected boolean isMonthPage() {
        return calendarState == CalendarState.MONTH;
    }

    public CalendarState getCalendarState() {
        return calendarState;
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        this.onCalendarStateChangedListener = listener;
    }

    /** Folds to the week of the checked day. */
    public void toWeek() {
        setState(CalendarState.WEEK);
    }

    /** Unfolds to the month of the checked day. */
    public void toMonth() {
        setState(CalendarState.MONTH);
    }

    private void setState(CalendarState state) {
        if (calendarState == state) {
            return;
        }
        calendarState = state;
        pageKindChanged();
        if (onCalendarStateChangedListener != null) {
            onCalendarStateChangedListener.onCalendarStateChange(state);
        }
    }
}
