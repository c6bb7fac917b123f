/*
 * Wraps the element list in a single field, so the presenter can serialise it as the JSON body of
 * the layout save request.
 */
package com.selmeria.entry.fragment.schedule.model;

import java.util.List;

public class UserLayoutSaveModel {

    private List<ScheduleSettingModel> baseLayoutUserList;

    public List<ScheduleSettingModel> getBaseLayoutUserList() {
        return baseLayoutUserList;
    }

    public void setBaseLayoutUserList(List<ScheduleSettingModel> baseLayoutUserList) {
        this.baseLayoutUserList = baseLayoutUserList;
    }
}
