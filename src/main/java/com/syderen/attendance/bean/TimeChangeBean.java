/*
 * Holds one public boolean, set by the constructor and writable afterwards.
 */
package com.syderen.attendance.bean;

public class TimeChangeBean {

    public TimeChangeBean(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange;
}
