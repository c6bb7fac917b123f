/*
 * Holds a category's ID and name together with a list of breadcrumbs and a list of form
 * categories. All four values are read and replaced through plain getters and setters.
 */
package com.selmeria.entry.entity;

import java.util.ArrayList;

public class WorkStartFormSelectBean {

    /**
     * Both lists stay null until their setters run, and the getters return the stored list itself,
     * so changes made through it affect this object.
     */
    ArrayList<WorkBreadcrumbBean> breadcrumbs;
    String categoryId;
    String categoryName;
    ArrayList<WorkFormCategorieBean> formCategories;

    public ArrayList<WorkBreadcrumbBean> getBreadcrumbs() {
        return breadcrumbs;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<WorkFormCategorieBean> getFormCategories() {
        return formCategories;
    }

    public void setBreadcrumbs(ArrayList<WorkBreadcrumbBean> breadcrumbs) {
        this.breadcrumbs = breadcrumbs;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setFormCategories(ArrayList<WorkFormCategorieBean> formCategories) {
        this.formCategories = formCategories;
    }
}
