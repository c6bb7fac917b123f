// Stand-in for NCalendar (not served by a registry): one day with its lunar date and festival names.
package com.necer.entity;

import org.joda.time.LocalDate;

/** A day and what is shown under it. */
public class CalendarDate {
    public LocalDate localDate;
    public Lunar lunar;
    /** Solar term of the day, or empty. */
    public String solarTerm;
    /** Festival of the Gregorian calendar, or empty. */
    public String solarHoliday;
    /** Festival of the lunar calendar, or empty. */
    public String lunarHoliday;
}
