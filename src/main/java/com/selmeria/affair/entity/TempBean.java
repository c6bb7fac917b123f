package com.selmeria.affair.entity;

/**
 * One chosen range entry of a live room approval (department, post, work group or user),
 * kept by id and display name.
 */
public class TempBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
