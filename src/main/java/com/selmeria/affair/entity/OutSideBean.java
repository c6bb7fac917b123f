package com.selmeria.affair.entity;

/**
 * One row of the outside range picker: a department (or "工作组"), its index in the source list
 * (position) and whether it is picked (cheked).
 */
public class OutSideBean {
    private String name;
    private int position;
    private boolean cheked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isCheked() {
        return cheked;
    }

    public boolean getCheked() {
        return cheked;
    }

    public void setCheked(boolean cheked) {
        this.cheked = cheked;
    }
}
