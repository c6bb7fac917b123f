// Stand-in for Android-PullToRefresh (not served by a registry): a vertical frame around a scrolling
// view; dragging down at its top (or up at its bottom) past a threshold shows an indicator and calls
// the OnRefreshListener2 until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.entry.gwy.R;

/** Base of the pull-to-refresh views; {@code T} is the wrapped scrolling view. */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pulls start a refresh. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Told when the user pulls from the start (down) or from the end (up). */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private CharSequence lastUpdatedLabel;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    private boolean pullToRefreshEnabled = true;
    private boolean scrollingWhileRefreshing = false;
    private boolean refreshing;
    private float downY;
    private boolean dragging;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            // Only ptrMode is read here; the library also reads its other PullToRefresh
            // attributes, such as backgrounds and indicator drawables.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
            int m = a.getInt(R.styleable.PullToRefresh_ptrMode, -1);
            if (m >= 0 && m < Mode.values().length) {
                mode = Mode.values()[m];
            }
            a.recycle();
        }
        headerView = newIndicator(context);
        footerView = newIndicator(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerView);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView);
    }

    private static TextView newIndicator(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setVisibility(GONE);
        return tv;
    }

    /** Creates the wrapped scrolling view. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view shows its first row at its top (a pull down may start). */
    protected abstract boolean isReadyForPullStart();

    /** Whether the wrapped view shows its last row at its bottom (a pull up may start). */
    protected abstract boolean isReadyForPullEnd();

    /** The wrapped scrolling view. */
    public T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener = listener;
    }

    /** Switches pulling on or off without changing the mode. */
    public void setPullToRefreshEnabled(boolean enabled) {
        this.pullToRefreshEnabled = enabled;
    }

    /** Whether the wrapped view may scroll while a refresh runs. */
    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        this.scrollingWhileRefreshing = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Texts of both indicators. */
    public ILoadingLayout getLoadingLayoutProxy() {
        return label -> {
            lastUpdatedLabel = label;
            updateIndicator(headerView);
            updateIndicator(footerView);
        };
    }

    /** Ends the refresh: hides the indicator. */
    public void onRefreshComplete() {
        // The indicator is hidden at once here, whereas the library scrolls it back out of view
        // with an animation.
        refreshing = false;
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
    }

    private void updateIndicator(TextView indicator) {
        // The indicator shows this fixed text as soon as a refresh starts; the library's loading
        // layout also shows pull and release prompts and an animated image while the user drags.
        String text = "正在载入...";
        if (lastUpdatedLabel != null && lastUpdatedLabel.length() > 0) {
            text += "\n" + lastUpdatedLabel;
        }
        indicator.setText(text);
    }

    private boolean canPull() {
        return pullToRefreshEnabled && mode != Mode.DISABLED && mode != Mode.MANUAL_REFRESH_ONLY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return !scrollingWhileRefreshing;
        }
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if ((dy > slop && mode.permitsPullFromStart() && isReadyForPullStart())
                        || (dy < -slop && mode.permitsPullFromEnd() && isReadyForPullEnd())) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return !scrollingWhileRefreshing;
        }
        if (!canPull()) {
            return false;
        }
        // The frame never moves with the finger here: a pull only counts on release, past a sixth
        // of the height (or 100 px before layout), whereas the library slides its indicator into
        // view during the pull.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dy = ev.getY() - downY;
                boolean wasDragging = dragging;
                dragging = false;
                int threshold = getHeight() > 0 ? getHeight() / 6 : 100;
                if (wasDragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy > threshold && mode.permitsPullFromStart()) {
                        startRefresh(true);
                    } else if (-dy > threshold && mode.permitsPullFromEnd()) {
                        startRefresh(false);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh(boolean fromStart) {
        refreshing = true;
        TextView indicator = fromStart ? headerView : footerView;
        updateIndicator(indicator);
        indicator.setVisibility(VISIBLE);
        if (onRefreshListener != null) {
            if (fromStart) {
                onRefreshListener.onPullDownToRefresh(this);
            } else {
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
    }
}
