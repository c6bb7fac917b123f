package com.sk.weichat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;

/**
 * A list that asks for earlier items when scrolled to its top: it shows a "loading" header and
 * calls {@link RefreshingListener#onHeaderRefreshing()} until {@link #headerRefreshingCompleted()}.
 */
public class PullDownListView extends ListView {

    /** Loads the items before the first one shown. */
    public interface RefreshingListener {
        void onHeaderRefreshing();
    }

    private final TextView mHeader;
    private RefreshingListener mRefreshListener;
    private boolean mNeedRefresh = true;
    private boolean mRefreshing;

    public PullDownListView(Context context) {
        this(context, null);
    }

    public PullDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeader = new TextView(context);
        mHeader.setText(R.string.chat_loading_earlier);
        mHeader.setGravity(android.view.Gravity.CENTER);
        mHeader.setPadding(0, 16, 0, 16);
        mHeader.setVisibility(View.GONE);
        addHeaderView(mHeader, null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getFirstVisiblePosition() == 0) {
                    startRefreshing();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setRefreshListener(RefreshingListener listener) {
        mRefreshListener = listener;
    }

    /** Whether there may be earlier items to load. */
    public void setNeedRefresh(boolean needRefresh) {
        mNeedRefresh = needRefresh;
    }

    /** Asks the listener for earlier items, unless it is busy or there are none. */
    public void startRefreshing() {
        if (!mNeedRefresh || mRefreshing || mRefreshListener == null) {
            return;
        }
        mRefreshing = true;
        mHeader.setVisibility(View.VISIBLE);
        mRefreshListener.onHeaderRefreshing();
    }

    /** The earlier items are in; hides the header. */
    public void headerRefreshingCompleted() {
        mRefreshing = false;
        mHeader.setVisibility(View.GONE);
    }
}
