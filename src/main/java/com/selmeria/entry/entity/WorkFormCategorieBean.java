package com.selmeria.entry.entity;

/**
 * One row of the start-form picker: a category to open, or a form (type 1, a flow) to start.
 */
public class WorkFormCategorieBean {

    String id;
    String name;
    int type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
