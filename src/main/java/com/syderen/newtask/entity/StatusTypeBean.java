/*
 * Holds a status type's name, an int status and a boxed overdue flag as a GLItemBean labelled by
 * its name.
 */
package com.syderen.newtask.entity;

import com.selmeria.widget.GLItemBean;

public class StatusTypeBean extends GLItemBean {

    private int status;
    private Boolean overdue;
    private String typeName;

    @Override
    public String getShowName() {
        return typeName;
    }

    public int getStatus() {
        return status;
    }

    public void setOverdue(Boolean overdue) {
        this.overdue = overdue;
    }

    /**
     * Returns the boxed flag, which is null until set; unboxing it then throws
     * NullPointerException, so callers must allow for null.
     */
    public Boolean isOverdue() {
        return overdue;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
