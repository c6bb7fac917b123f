/*
 * Grid that measures tall enough to show every row, so it can sit inside a scrolling parent.
 */
package com.selmeria.entry.work;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚单的GridView
 */
public class WorkGridView extends GridView {
    public WorkGridView(Context context) {
        super(context);
    }

    public WorkGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so the size must fit in 30 bits;
        // MAX_VALUE >> 2 is the largest AT_MOST bound that fits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
