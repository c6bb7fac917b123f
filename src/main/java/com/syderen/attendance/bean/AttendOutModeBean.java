/*
 * Wraps one integer outing-mode code in a GLItemBean subclass whose getShowName override turns the
 * code into its display label.
 */
package com.syderen.attendance.bean;

import com.selmeria.widget.GLItemBean;

public class AttendOutModeBean extends GLItemBean {
    // 3定时驻场 2定时段 1不计时
    private int type;

    public AttendOutModeBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getShowName() {
        if (type == 3) {
            return "定时驻场";
        } else if (type == 2) {
            return "定时段";
        } else if (type == 1) {
            return "不计时";
        }
        // Any code other than 3, 2 or 1, including the default 0, yields "--".
        return "--";
    }
}
