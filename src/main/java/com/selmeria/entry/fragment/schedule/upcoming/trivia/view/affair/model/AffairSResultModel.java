/*
 * Wraps the AffairSModel rows that the presenter reads from a response's data. The list may be
 * null, and the presenter checks for that.
 */
package com.selmeria.entry.fragment.schedule.upcoming.trivia.view.affair.model;

import java.util.List;

public class AffairSResultModel {


    private List<AffairSModel> list;

    public List<AffairSModel> getList() {
        return list;
    }

    public void setList(List<AffairSModel> list) {
        this.list = list;
    }

}
