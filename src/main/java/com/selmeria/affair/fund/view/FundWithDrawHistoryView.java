/*
 * Callbacks for a paged list that redraw its data, end refresh or load-more with a success flag,
 * and switch further loading on or off.
 */
package com.selmeria.affair.fund.view;

import android.content.Context;

import com.selmeria.base.BaseView;

public interface FundWithDrawHistoryView extends BaseView {

    Context getContext();
    void notifyDataChanged();
    void finishRefresh(boolean isSuccess);
    void finishLoadMore(boolean isSuccess);
    void enableLoadMore(boolean isEnable);

}
