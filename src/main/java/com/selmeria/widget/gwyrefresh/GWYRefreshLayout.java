/*
 * Pull-to-refresh container that installs a classic header, plus a classic footer only when
 * load-more is requested. It adapts the library's listeners to callbacks that receive this layout
 * type. initView must run first to set up the header and footer, and the listener setters return
 * this for chaining. closeLoadingView ends whichever refresh or load-more animation is running.
 */
package com.selmeria.widget.gwyrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class GWYRefreshLayout extends SmartRefreshLayout {
    //是否需要加载更多
    private boolean isLoadMore;

    public interface RefreshListener {
        void onRefresh(GWYRefreshLayout refreshLayout);
    }

    public interface LoadMoreListener {
        void onLoadMore(GWYRefreshLayout refreshLayout);
    }

    public interface RefreshLoadMoreListener {
        void onLoadMore(GWYRefreshLayout refreshLayout);

        void onRefresh(GWYRefreshLayout refreshLayout);
    }

    public GWYRefreshLayout(Context context) {
        super(context);
    }

    public GWYRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //需要上拉加载更多
    public GWYRefreshLayout initView(Context context, boolean isLoadMore) {
        // Stored before setHeaderView, because that method reads it to decide whether to add a
        // footer.
        this.isLoadMore = isLoadMore;
        // Auto load-more follows the flag, while pull-down refresh is always turned on.
        setEnableAutoLoadMore(isLoadMore);
        setEnableRefresh(true);
        setHeaderView(context);
        return this;
    }

    //不需要上拉加载更多
    public GWYRefreshLayout initView(Context context) {
        // Equivalent to initView(context, false): no footer and no auto load-more.
        isLoadMore = false;
        return initView(context, isLoadMore);
    }

    //设置刷新view
    private void setHeaderView(Context mContext) {
        // 随机设置刷新上次更新时间
        final int time = new Random().nextInt(60 * 60 * 24 * 7 * 1000);
        // The header's last update time is now minus a random offset below 604,800,000 ms (seven
        // days), which still fits in an int.
        ClassicsHeader header = new ClassicsHeader(mContext);
        header.setLastUpdateTime(new Date(System.currentTimeMillis() - time));
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // Called after the SimpleDateFormat, so this format is the one the header keeps.
        header.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        setRefreshHeader(header);
        // The footer is added only when load-more was requested in initView.
        if (isLoadMore) {
            ClassicsFooter footer = new ClassicsFooter(mContext);
            setRefreshFooter(footer);
        }
    }

    /**
     * 设置监听
     */
    public GWYRefreshLayout setRefreshListener(final RefreshListener onRefreshListener) {
        // A null listener is ignored, and any listener set earlier stays in place.
        if (null != onRefreshListener) {
            super.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // The library's layout is cast back to this class before it reaches the
                    // caller's listener.
                    onRefreshListener.onRefresh((GWYRefreshLayout) refreshLayout);
                }
            });
        }
        return this;
    }

    public GWYRefreshLayout setOnRefreshLoadMoreListener(final RefreshLoadMoreListener onRefreshLoadMoreListener) {
        if (null != onRefreshLoadMoreListener) {
            super.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    onRefreshLoadMoreListener.onLoadMore((GWYRefreshLayout) refreshLayout);
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    onRefreshLoadMoreListener.onRefresh((GWYRefreshLayout) refreshLayout);
                }
            });
        }
        return this;
    }

    /**
     * Wires the listener in exactly the same way as setOnRefreshLoadMoreListener.
     */
    public GWYRefreshLayout setNoRefreshLoadMoreListener(final RefreshLoadMoreListener onRefreshLoadMoreListener) {
        if (null != onRefreshLoadMoreListener) {
            super.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    onRefreshLoadMoreListener.onLoadMore((GWYRefreshLayout) refreshLayout);
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    onRefreshLoadMoreListener.onRefresh((GWYRefreshLayout) refreshLayout);
                }
            });
        }
        return this;
    }

    /**
     * Ends both refresh and load-more, so it can be called after either kind of request finishes.
     */
    public void closeLoadingView() {
        finishRefresh();
        finishLoadMore();
    }

    /**
     * Ends only the load-more state, leaving a running refresh alone.
     */
    public void closeLoadingMoreView() {
        finishLoadMore();
    }

}
