/*
 * Adds to BaseView the refresh call that the presenter makes after loading a list.
 */
package com.selmeria.attendance.track.list;

import com.selmeria.base.BaseView;

public interface TrackListView extends BaseView {
    void showTraceList();
}
