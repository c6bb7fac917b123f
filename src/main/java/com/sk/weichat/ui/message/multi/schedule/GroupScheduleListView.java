/*
 * View contract for a group schedule list screen, adding a single display callback to BaseView.
 */
package com.sk.weichat.ui.message.multi.schedule;

import com.selmeria.base.BaseView;

public interface GroupScheduleListView extends BaseView {

    void showScheduleList();
}
