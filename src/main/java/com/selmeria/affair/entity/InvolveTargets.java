package com.selmeria.affair.entity;

import java.io.Serializable;

/**
 * 涉及对象: one target involved for a party of an outside affair, shown by name.
 */
public class InvolveTargets implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
