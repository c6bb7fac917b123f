package com.selmeria.affair.entity;

import java.io.Serializable;

/**
 * 发文单位: one dispatch unit of an outside affair as it is sent, its code and name.
 */
public class IDispatchUnit implements Serializable {
    private String code;
    private String name;

    public IDispatchUnit(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The code again: a unit is identified by its code.
     */
    public String getId() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
