/*
 * Groups work forms under an area name, a category ID and an integer type, each exposed through a
 * plain getter and setter with no validation.
 */
package com.selmeria.entry.entity;

import java.util.List;

public class WorkGroupBean {

    String areaName;
    String categoryId;
    int type;
    /**
     * Stays null until setForms is called.
     */
    List<WorkBean> forms;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<WorkBean> getForms() {
        return forms;
    }

    public void setForms(List<WorkBean> forms) {
        this.forms = forms;
    }
}
