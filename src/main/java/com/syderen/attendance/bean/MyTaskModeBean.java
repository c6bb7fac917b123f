/*
 * Pairs a display name with a public int type for a list item; getShowName returns the name
 * exactly as passed to the constructor.
 */
package com.syderen.attendance.bean;

import com.selmeria.widget.GLItemBean;

public class MyTaskModeBean extends GLItemBean {
    String name;
    public int type;

    public MyTaskModeBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public String getShowName() {
        return name;
    }
}
