// Stand-in for NCalendar (not served by a registry): told of the checked days in MULTIPLE mode.
package com.necer.listener;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * {@code currPagerCheckedList}: checked days on the shown page; {@code totalCheckedList}: the calendar's
 * own list of all checked days (changing it and calling notifyCalendar() changes the marks).
 */
public interface OnCalendarMultipleChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currPagerCheckedList,
                          List<LocalDate> totalCheckedList, DateChangeBehavior dateChangeBehavior);
}
