/*
 * Holds a status type's name, an int status and an overdue flag as a GLItemBean, with the name
 * returned as its label.
 */
package com.syderen.newtask.entity;

import com.selmeria.widget.GLItemBean;

public class OnlyTypeBean extends GLItemBean {

    private int status;
    /**
     * A primitive flag, so it reads false until set, unlike the boxed flag in StatusTypeBean.
     */
    private boolean overdue;
    private String typeName;

    @Override
    public String getShowName() {
        return typeName;
    }

    public int getStatus() {
        return status;
    }

    public void setOverdue(boolean overdue) {
        this.overdue = overdue;
    }

    public boolean isOverdue() {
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
