/*
 * Row model with no data of its own and fixed item type 4.
 */
package com.selmeria.entry.fragment.schedule.model;

public class MeetUpdateModel extends BaseUpdateModel {

    @Override
    public int getItemType() {
        return 4;
    }
}
