/*
 * Shows every adapter row at once inside a horizontal LinearLayout held by a HorizontalScrollView,
 * with no recycling beyond reusing the view at the same index. setAdapter moves the data observer
 * from the old adapter to the new one and rebuilds. Any later change or invalidation of the
 * adapter rebuilds again through fillItems.
 */
package com.selmeria.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list that shows its adapter's rows side by side and scrolls sideways.
 */
public class HorizontalListView extends HorizontalScrollView {

    private final LinearLayout mContainer;
    private ListAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }

        @Override
        public void onInvalidated() {
            fillItems();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        // HorizontalScrollView accepts a single direct child, so all rows go into this container.
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        fillItems();
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    private void fillItems() {
        // Rows are reused by position, so each keeps its view when the data is refreshed.
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < mContainer.getChildCount() ? mContainer.getChildAt(i) : null;
            View row = mAdapter.getView(i, old, mContainer);
            // When the adapter returns a different view, it replaces the old one at the same
            // index; an unchanged view is left in place. After the loop, children beyond the new
            // count are removed from the end.
            if (row != old) {
                if (old != null) {
                    mContainer.removeViewAt(i);
                }
                mContainer.addView(row, i);
            }
        }
        while (mContainer.getChildCount() > count) {
            mContainer.removeViewAt(mContainer.getChildCount() - 1);
        }
    }
}
