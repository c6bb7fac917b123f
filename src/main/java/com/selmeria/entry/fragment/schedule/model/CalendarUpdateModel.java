/*
 * Row model of fixed item type 8 that carries a list of CalendarCompareModel, which starts empty
 * rather than null.
 */
package com.selmeria.entry.fragment.schedule.model;

import com.selmeria.entry.fragment.model.CalendarCompareModel;

import java.util.ArrayList;
import java.util.List;

public class CalendarUpdateModel extends BaseUpdateModel {

    public List<CalendarCompareModel> list = new ArrayList<>();

    @Override
    public int getItemType() {
        return 8;
    }
}
