package com.selmeria.entry.entity;

/**
 * One form of a work group (WorkGroupBean.forms); the grid shows its name.
 */
public class WorkBean {

    String formName;

    public String getFormName() {
        return formName;
    }
}
