/*
 * Callbacks the schedule presenter uses to redraw the member grid and to close the page.
 */
package com.sk.weichat.ui.message.multi.schedule.create;

import com.selmeria.base.BaseView;

public interface CreateGroupScheduleView extends BaseView {

    void refreshMembers();

    void closePage();

}
