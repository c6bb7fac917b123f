/*
 * Subclasses ListView without adding behaviour: both constructors just pass their arguments to the
 * ListView constructors.
 */
package com.selmeria.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView used by the schedule helper list.
 */
public class XListView extends ListView {

    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
