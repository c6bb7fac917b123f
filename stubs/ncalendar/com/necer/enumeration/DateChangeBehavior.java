// Stand-in for NCalendar (not served by a registry): what changed the calendar's date.
package com.necer.enumeration;

/** INITIALIZE: first display; CLICK: a tap on a day; PAGE: a swipe or toLastPager/toNextPager; API: a jump by code. */
public enum DateChangeBehavior {
    INITIALIZE, CLICK, PAGE, API
}
