package com.selmeria.entry.entity;

/**
 * One step of the category path above the form list, shown as "name > name".
 */
public class WorkBreadcrumbBean {

    String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
