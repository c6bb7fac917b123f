/*
 * View contract the pending-items presenter drives: list refresh, context, init check and badge
 * counts.
 */
package com.selmeria.entry.fragment.schedule.upcoming.trivia.upcoming;

import android.content.Context;

import com.selmeria.base.BaseView;

public interface TUpcomingView extends BaseView, IUpdateBadge {
    void notifyDataChanged();

    Context getContext();

    boolean isViewInit();
}
