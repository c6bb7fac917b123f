/*
 * Callbacks a list screen implements to end refresh or load-more with a success flag and to redraw
 * two separate data sets.
 */
package com.selmeria.affair.fund.view;

import android.content.Context;

import com.selmeria.base.BaseView;

public interface FundWithDrawCheckListView extends BaseView {

    Context getContext();

    void finishRefresh(boolean isSuccess);
    void finishLoadMore(boolean isSuccess);

    void notifyExpDataChanged();
    void notifyHisDataChanged();
}
