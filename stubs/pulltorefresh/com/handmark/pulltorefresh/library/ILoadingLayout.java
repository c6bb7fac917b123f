// Stand-in for Android-PullToRefresh (not served by a registry): the texts of the refresh indicators.
package com.handmark.pulltorefresh.library;

/** Sets texts shown by the pull indicators. */
public interface ILoadingLayout {
    /** The second line of the indicator, e.g. the time of the last refresh. */
    void setLastUpdatedLabel(CharSequence label);
}
