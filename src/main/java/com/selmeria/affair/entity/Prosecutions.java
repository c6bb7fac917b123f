package com.selmeria.affair.entity;

import java.io.Serializable;

/**
 * 涉诉方: one party of an outside affair, shown by name.
 */
public class Prosecutions implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
