/*
 * Callbacks the live-list presenter uses to end a refresh or load-more and to redraw.
 */
package com.selmeria.entry.online.list;

import com.selmeria.base.BaseView;

public interface OnlineListView extends BaseView {

    void finishRefresh(boolean success);

    void finishLoadMore(boolean success);

    void updateUI();
}
