/*
 * Callbacks the history presenter uses to end a refresh or load-more, redraw the list, and turn
 * load-more on or off for each query mode.
 */
package com.selmeria.entry.online.list.his;

import com.selmeria.base.BaseView;

public interface OnlineHistListView extends BaseView {

    /**
     * Refresh 刷新状况
     *
     * @param success
     */
    void finishRefresh(boolean success);

    void finishLoadMore(boolean success);

    void notifyDataChanged();

    void enableLoadMore(boolean enable);
}
