package com.syderen.newtask.entity;

import com.selmeria.widget.GLItemBean;

/**
 * One fixed choice of the template form (a task category, nature or assessment method), shown by
 * its label.
 */
public class TypeTemplateBean extends GLItemBean {

    private String type;

    public void setType(String type) {
        this.type = type;
    }

    /** The label, which saving maps back to a code by exact text. */
    @Override
    public String getShowName() {
        return type;
    }

}
