/*
 * Carries two string lists, entries to add and entries to delete; both start as empty lists, so
 * they are non-null until a setter passes null.
 */
package com.selmeria.entry.fragment.jointlgs.model;

import java.util.ArrayList;
import java.util.List;

public class HomeSetBean {
    private List<String> addList = new ArrayList<>();

    private List<String> delList = new ArrayList<>();

    public List<String> getAddList() {
        return addList;
    }

    public List<String> getDelList() {
        return delList;
    }

    public void setAddList(List<String> addList) {
        this.addList = addList;
    }

    public void setDelList(List<String> delList) {
        this.delList = delList;
    }
}
