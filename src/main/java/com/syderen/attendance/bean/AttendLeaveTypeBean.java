package com.syderen.attendance.bean;

import com.selmeria.widget.GLItemBean;

/**
 * A leave type of the attendance group settings, shown in the leave-type drop-down.
 */
public class AttendLeaveTypeBean extends GLItemBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The drop-down shows the type's name.
     */
    @Override
    public String getShowName() {
        return name;
    }
}
