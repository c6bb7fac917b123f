/*
 * Row model with no data of its own and fixed item type 3.
 */
package com.selmeria.entry.fragment.schedule.model;

public class ScheduleUpdateModel extends BaseUpdateModel {

    @Override
    public int getItemType() {
        return 3;
    }
}
