/*
 * Tracks a pull on the list's top row from raw touch deltas in onTouchEvent and turns a long
 * enough release into a refresh that lasts until stopRefresh clears mPullRefreshing. The view is
 * its own scroll listener. A listener set from outside is stored and sent every scroll callback,
 * after the view has checked for an idle stop at the last row. Load-more, by footer tap or by that
 * idle check, always goes through startLoadMore, which pull-load enable gates.
 */
package com.selmeria.widget.waterdrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.frame.R;

/**
 * ListView with pull-to-refresh: pulling down at the top shows a header; releasing it far enough
 * calls onRefresh() until stopRefresh(). With pull-load enabled, a "load more" footer calls
 * onLoadMore() when tapped or when the list stops at its end.
 */
public class WaterDropListView extends ListView implements AbsListView.OnScrollListener {

    private final TextView mHeaderView;
    private final TextView mFooterView;
    /**
     * Five times the 12dp padding in pixels, so 60dp; at density 2, padding is 24 and the
     * threshold is 120 pixels.
     */
    private final int mRefreshDistance;
    private IWaterDropListViewListener mListViewListener;
    private OnScrollListener mScrollListener;
    private boolean mPullRefreshing;
    private boolean mPullLoadEnable;
    /**
     * -1 means no gesture is being tracked; any action other than down or move resets it.
     */
    private float mLastY = -1;
    /**
     * Downward drag added up during the current gesture, never below 0, and reset to 0 on down and
     * on release.
     */
    private float mPulled;

    public WaterDropListView(Context context) {
        this(context, null);
    }

    public WaterDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this view as the real scroll listener, because the overridden
        // setOnScrollListener only stores the caller's listener; without this line neither the
        // load-more check nor the forwarding would run.
        super.setOnScrollListener(this);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mRefreshDistance = padding * 5;
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setPadding(padding, padding, padding, padding);
        mHeaderView.setText(R.string.waterdrop_pull_to_refresh);
        mHeaderView.setVisibility(GONE);
        // The header is adapter position 0, so getFirstVisiblePosition() == 0 means the header row
        // is at the top.
        addHeaderView(mHeaderView, null, false);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(padding, padding, padding, padding);
        mFooterView.setText(R.string.waterdrop_load_more);
        mFooterView.setVisibility(GONE);
        // A tap does nothing while pull-load is off, because startLoadMore checks the flag.
        mFooterView.setOnClickListener(v -> startLoadMore());
        addFooterView(mFooterView, null, false);
    }

    public void setWaterDropListViewListener(IWaterDropListViewListener listener) {
        mListViewListener = listener;
    }

    /**
     * Shows or hides the "load more" footer.
     */
    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        mFooterView.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Ends a refresh: hides the header.
     */
    public void stopRefresh() {
        mPullRefreshing = false;
        mHeaderView.setVisibility(GONE);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Only stores the listener, so this view stays the one ListView calls, and it forwards
        // each callback.
        mScrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no recorded down starts tracking here with a delta of 0.
                if (mLastY < 0) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Upward moves count only after a pull has begun, and they shrink it: a pull of 80
                // then 30 up leaves 50; another 70 up clamps it to 0 and hides the header.
                if (!mPullRefreshing && getFirstVisiblePosition() == 0 && (deltaY > 0 || mPulled > 0)) {
                    mPulled = Math.max(0, mPulled + deltaY);
                    mHeaderView.setVisibility(mPulled > 0 ? VISIBLE : GONE);
                    // With a 120-pixel threshold, a pull of 130 shows the release text and a pull
                    // of 120 does not.
                    mHeaderView.setText(mPulled > mRefreshDistance ? R.string.waterdrop_release_to_refresh
                            : R.string.waterdrop_pull_to_refresh);
                    if (mScrollListener instanceof OnXScrollListener) {
                        ((OnXScrollListener) mScrollListener).onXScrolling(this);
                    }
                }
                break;
            // Up, cancel and every other action end the pull.
            default:
                mLastY = -1;
                // A pull past the threshold starts a refresh; the header stays up with the
                // refreshing text until stopRefresh, and further pulls are ignored meanwhile.
                if (!mPullRefreshing && mPulled > mRefreshDistance) {
                    mPullRefreshing = true;
                    mHeaderView.setText(R.string.waterdrop_refreshing);
                    if (mListViewListener != null) {
                        mListViewListener.onRefresh();
                    }
                } else if (!mPullRefreshing) {
                    mHeaderView.setVisibility(GONE);
                }
                mPulled = 0;
                break;
        }
        // The event always reaches ListView too, so the list scrolls normally during a pull.
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        if (!mPullLoadEnable) {
            return;
        }
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount() includes the header and footer rows, so the last position is the footer row.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Scroll listener also told while the header is being pulled.
     */
    public interface OnXScrollListener extends OnScrollListener {
        /**
         * Receives the list view itself on each tracked pull move.
         */
        void onXScrolling(View view);
    }

    /**
     * Told when the user asks for a refresh or for more rows.
     */
    public interface IWaterDropListViewListener {
        void onRefresh();

        /**
         * Called on every footer tap and every idle stop at the end while pull-load is enabled.
         */
        void onLoadMore();
    }
}
