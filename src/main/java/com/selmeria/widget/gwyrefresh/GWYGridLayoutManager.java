/*
 * Grid layout manager whose vertical scrolling can be switched off at run time, while horizontal
 * scrolling is left as the superclass decides.
 */
package com.selmeria.widget.gwyrefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class GWYGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public GWYGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GWYGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GWYGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Vertical scrolling needs both the flag and the superclass to allow it, so enabling the flag
     * cannot force scrolling on a horizontal grid.
     */
    @Override
    public boolean canScrollVertically() {
        //禁止滑动
        return isScrollEnabled && super.canScrollVertically();

    }

    /**
     * 设置GridLayoutManager 的 canScrollVertically()
     */
    public  void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }
}
