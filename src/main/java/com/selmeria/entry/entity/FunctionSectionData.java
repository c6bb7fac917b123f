/*
 * Represents either a section title or an Application as one entry of a sectioned list. The
 * constructor chosen fixes isHeader, which the JSectionEntity override reports so header rows can
 * be told apart from item rows.
 */
package com.selmeria.entry.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.selmeria.entry.fragment.model.Application;

public class FunctionSectionData extends JSectionEntity {

     String title;
     boolean isHeader;
     Application application;
     boolean isMyApplication;

    /**
     * A header row carries only a title, and its application stays null.
     */
    public FunctionSectionData(String title) {
        this.title = title;
        this.isHeader = true;
    }

    public FunctionSectionData(Application application) {
        this.application = application;
        this.isHeader = false;
    }

    /**
     * Also marks whether the item is one of the user's own applications; the one-argument item
     * constructor leaves this false.
     */
    public FunctionSectionData(boolean isMyApplication, Application application) {
        this.application = application;
        this.isMyApplication = isMyApplication;
        this.isHeader = false;
    }

    public Application getApplication() {
        return application;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public boolean isMyApplication() {
        return isMyApplication;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setMyApplication(boolean myApplication) {
        isMyApplication = myApplication;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
