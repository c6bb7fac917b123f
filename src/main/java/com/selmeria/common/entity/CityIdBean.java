package com.selmeria.common.entity;

/**
 * A row of the region table (province, city or district): id, name, parent id and enable flag.
 */
public class CityIdBean {
    private String id;
    private String name;
    private String parent_id;
    private String enable;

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

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
