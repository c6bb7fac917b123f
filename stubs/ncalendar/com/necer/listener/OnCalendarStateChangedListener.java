// Stand-in for NCalendar (not served by a registry): told when a calendar switches week/month.
package com.necer.listener;

import com.necer.enumeration.CalendarState;

/** The new state after toWeek()/toMonth(). */
public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(CalendarState calendarState);
}
