package com.selmeria.affair.entity;

import java.io.Serializable;

/**
 * One recipient of a delivery group (主送/抄送/报送/发文对象): a user, department or
 * organisation, with the id, name and value it was picked with.
 */
public class Users implements Serializable {
    private String id;
    private String name;
    private String value;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
