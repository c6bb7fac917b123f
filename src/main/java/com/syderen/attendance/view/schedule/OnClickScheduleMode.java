/*
 * Callback with two no-argument actions, one for deleting and one for map selection.
 */
package com.syderen.attendance.view.schedule;

public interface OnClickScheduleMode {
    void onDelete();

    void onMapSelect();
}
