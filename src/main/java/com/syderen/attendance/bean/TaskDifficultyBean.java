/*
 * Task difficulty item with an int coefficient, an id and a name. It extends GLItemBean and
 * overrides getShowName to return name, so its display name through GLItemBean stays null until
 * setName is called.
 */
package com.syderen.attendance.bean;

import com.selmeria.widget.GLItemBean;

public class TaskDifficultyBean extends GLItemBean {

    private int coefficient;
    private String id;
    private String name;

    public int getCoefficient() {
        return coefficient;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getShowName() {
        return name;
    }

    public void setCoefficient(int coefficient) {
        this.coefficient = coefficient;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
