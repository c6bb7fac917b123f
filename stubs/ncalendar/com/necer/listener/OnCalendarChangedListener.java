// Stand-in for NCalendar (not served by a registry): told of the checked day after each change.
package com.necer.listener;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

/** {@code year}/{@code month} are the shown page's; {@code localDate} is the checked day, or null. */
public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}
