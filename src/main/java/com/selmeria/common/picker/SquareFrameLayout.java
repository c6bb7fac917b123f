/*
 * Frame layout that is always square: it measures normally, then reuses the measured width as its
 * height.
 */
package com.selmeria.common.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children were measured against the original height spec, not this square height.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
