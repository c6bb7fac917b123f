// Stand-in for NCalendar (not served by a registry): a calendar showing one week per page.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

/** Week pages. */
public class WeekCalendar extends BaseCalendar {
    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isMonthPage() {
        return false;
    }
}
