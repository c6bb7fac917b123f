/*
 * Callbacks the presenter uses to redraw the list and to close the settings screen.
 */
package com.selmeria.entry.fragment.schedule.setting;

import com.selmeria.base.BaseView;

public interface ScheduleSettingView extends BaseView {

    void notifyDataChanged();

    void closePage();
}
