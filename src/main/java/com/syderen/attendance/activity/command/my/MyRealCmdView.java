/*
 * Callbacks the command list presenter uses to refresh rows, end pull refresh and control
 * scrolling.
 */
package com.syderen.attendance.activity.command.my;

import com.selmeria.base.BaseView;

public interface MyRealCmdView extends BaseView {
    void notifyDataRefresh();
    void completeRefresh();

    void enableAutoScroll(boolean enable);
    void setListSelection(int index);
}
