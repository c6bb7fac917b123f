package com.selmeria.common.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The header row of an expansion panel; holds the views the layout puts in it.
 */
public class ExpansionHeader extends FrameLayout {

    public ExpansionHeader(Context context) {
        super(context);
    }

    public ExpansionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
