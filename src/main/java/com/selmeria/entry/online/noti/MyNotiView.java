/*
 * Callbacks the presenter uses to update the broadcast-application list screen.
 */
package com.selmeria.entry.online.noti;

import com.selmeria.base.BaseView;

public interface MyNotiView extends BaseView {

    void notifyDataChanged();

    void finishRefresh(boolean isSuccess);
}
