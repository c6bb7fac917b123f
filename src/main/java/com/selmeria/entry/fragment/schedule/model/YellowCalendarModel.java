/*
 * Holds the two strings yi and ji for a row of fixed item type 2, together with the inherited
 * refresh flag.
 */
package com.selmeria.entry.fragment.schedule.model;

public class YellowCalendarModel extends BaseUpdateModel {

    private String yi;
    private String ji;

    @Override
    public int getItemType() {
        return 2;
    }

    public String getJi() {
        return ji;
    }

    public String getYi() {
        return yi;
    }

    public void setJi(String ji) {
        this.ji = ji;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }
}
