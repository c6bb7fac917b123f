/*
 * Lets the presenter get a Context for requests and tell the screen to re-read its list.
 */
package com.selmeria.entry.fragment.schedule.upcoming.trivia.view.affair;

import android.content.Context;

import com.selmeria.base.BaseView;

public interface AffairSummaryView extends BaseView {

    Context getContext();

    void notifyDataChanged();

}
