package com.sk.weichat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of swipeable rows (a SlideBaseAdapter's) of the template library.
 */
public class PullToRefreshSlideListView extends ListView {

    public PullToRefreshSlideListView(Context context) {
        super(context);
    }

    public PullToRefreshSlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
