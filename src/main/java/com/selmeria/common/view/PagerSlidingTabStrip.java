/*
 * Fills a horizontal LinearLayout with one equal-width TextView per adapter page and paints a
 * sliding bar under it. setViewPager must be called first: it stores the pager, registers a page
 * listener and builds the tabs, and notifyDataSetChanged reads that pager again when the adapter
 * changes. The listener copies the scroll position and fraction into fields that onDraw uses to
 * slide the bar between tabs, and it recolours the tabs on a page change. A tab click sets the
 * pager's current item.
 */
package com.selmeria.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tabs for a ViewPager: one tab per page titled by the adapter's getPageTitle, an indicator under the
 * current page; tapping a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xFF057DFF;
    private static final int COLOR_NORMAL = 0xFF666666;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private ViewPager mPager;
    private int mCurrentPosition;
    private float mCurrentPositionOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // HorizontalScrollView is a ViewGroup that skips onDraw by default. Without this line the
        // indicator would never be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mIndicatorPaint.setColor(COLOR_SELECTED);
    }

    /**
     * Builds the tabs from the pager's adapter and follows its page changes.
     */
    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // The pager is stored before this check, and the listener is registered only after it
        // passes.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mCurrentPositionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                // Resets the fraction so the bar rests fully under the selected tab.
                mCurrentPositionOffset = 0;
                updateTabStyles();
                invalidate();
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the adapter.
     */
    public void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch each time, so the titles and count match the adapter at
        // this call.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setSingleLine();
            final int position = i;
            tab.setOnClickListener(v -> mPager.setCurrentItem(position));
            // Zero width with weight 1 splits the container evenly. setFillViewport(true) makes
            // the container as wide as the strip.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        mCurrentPosition = mPager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View v = mTabsContainer.getChildAt(i);
            // Colour is taken from the pager's current item rather than from mCurrentPosition,
            // which onPageScrolled keeps updating during a swipe.
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(i == mPager.getCurrentItem() ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTabsContainer.getChildCount() == 0) {
            return;
        }
        // Clamped in case the stored position lies beyond the tabs after a rebuild with fewer
        // pages.
        View current = mTabsContainer.getChildAt(Math.min(mCurrentPosition, mTabsContainer.getChildCount() - 1));
        float left = current.getLeft();
        float right = current.getRight();
        if (mCurrentPositionOffset > 0 && mCurrentPosition < mTabsContainer.getChildCount() - 1) {
            View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
            // Blends linearly toward the next tab: with fraction 0.25, a tab at 0..100 and the
            // next at 100..200 give a bar from 25 to 125.
            left = mCurrentPositionOffset * next.getLeft() + (1 - mCurrentPositionOffset) * left;
            right = mCurrentPositionOffset * next.getRight() + (1 - mCurrentPositionOffset) * right;
        }
        int height = getHeight();
        // The bar sits along the bottom edge, 2dp tall.
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }
}
