/*
 * Callbacks SchedulePresenter uses to report load results, redraw all items or a single position,
 * and get a context.
 */
package com.selmeria.entry.fragment.schedule;

import android.app.Activity;
import android.content.Context;

import com.selmeria.base.BaseView;

public interface ScheduleView extends BaseView {

    void notifyDataChanged();

    void notifyDataChanged(int position);

    void finishRefresh(boolean success);

    Activity getActivity();

    Context getContext();

    int getContainerHeight();

}
