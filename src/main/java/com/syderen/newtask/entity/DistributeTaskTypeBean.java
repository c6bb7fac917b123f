/*
 * Holds a task type's name and int status as a GLItemBean, and getShowName returns the name
 * unchanged as the item's label.
 */
package com.syderen.newtask.entity;

import com.selmeria.widget.GLItemBean;

public class DistributeTaskTypeBean extends GLItemBean {

    private int status;
    private String typeName;

    @Override
    public String getShowName() {
        return typeName;
    }

    public int getStatus() {
        return status;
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
