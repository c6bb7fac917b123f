// Stand-in for NCalendar (not served by a registry): a calendar showing one month per page.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

/** Month pages. */
public class MonthCalendar extends BaseCalendar {
    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isMonthPage() {
        return true;
    }
}
