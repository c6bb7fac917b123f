// Stand-in for NCalendar (not served by a registry): whether a calendar shows a week or a month.
package com.necer.enumeration;

/** The page kind a switchable calendar shows. */
public enum CalendarState {
    WEEK(200), MONTH(201);

    private final int value;

    CalendarState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
