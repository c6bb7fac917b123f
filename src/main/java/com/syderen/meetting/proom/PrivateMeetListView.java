/*
 * Adds to BaseView the refresh-stop and redraw callbacks the list presenter calls.
 */
package com.syderen.meetting.proom;

import com.selmeria.base.BaseView;

public interface PrivateMeetListView extends BaseView {
    void finishRefresh(boolean success);

    void refreshList();
}
