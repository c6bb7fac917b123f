package com.selmeria.common.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The body of an expansion panel, shown under its ExpansionHeader.
 */
public class ExpansionLayout extends FrameLayout {

    public ExpansionLayout(Context context) {
        super(context);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
