/*
 * View contract the attendance presenter uses to refresh rows and obtain a context.
 */
package com.selmeria.entry.fragment.schedule.upcoming.trivia.view;

import android.content.Context;

import com.selmeria.base.BaseView;

public interface AttendSummaryView extends BaseView {
    void notifyDataChanged();

    Context getContext();
}
