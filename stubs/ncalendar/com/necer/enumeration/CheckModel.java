// Stand-in for NCalendar (not served by a registry): how days get checked.
package com.necer.enumeration;

/**
 * SINGLE_DEFAULT_CHECKED: one checked day, moved along when paging; SINGLE_DEFAULT_UNCHECKED: one day,
 * checked only by a tap; MULTIPLE: taps toggle any number of days.
 */
public enum CheckModel {
    SINGLE_DEFAULT_CHECKED, SINGLE_DEFAULT_UNCHECKED, MULTIPLE
}
