/*
 * Row model of fixed item type 5 that holds general_txt, lucky_num and summary_star alongside the
 * inherited refresh flag. Its getters and setters only read and write those three fields.
 */
package com.selmeria.entry.fragment.schedule.model;

public class StarSummaryModel extends BaseUpdateModel {

    private String general_txt;
    private String lucky_num;
    private int summary_star;

    public String getGeneral_txt() {
        return general_txt;
    }

    @Override
    public int getItemType() {
        return 5;
    }

    public String getLucky_num() {
        return lucky_num;
    }

    public int getSummary_star() {
        return summary_star;
    }

    public void setGeneral_txt(String general_txt) {
        this.general_txt = general_txt;
    }

    public void setLucky_num(String lucky_num) {
        this.lucky_num = lucky_num;
    }

    public void setSummary_star(int summary_star) {
        this.summary_star = summary_star;
    }
}
