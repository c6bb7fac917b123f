// Stand-in for NCalendar (not served by a registry): draws the day cells of a calendar.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

import java.util.List;

/** Draws one day into its cell; the calendar calls it for every cell of the shown page. */
public interface CalendarPainter {
    /**
     * @param rect         the cell
     * @param isToday      whether {@code date} is today
     * @param inPage       whether {@code date} belongs to the shown month (always true on a week page)
     * @param checkedDates the days currently checked
     */
    void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean isToday, boolean inPage, List<LocalDate> checkedDates);
}
