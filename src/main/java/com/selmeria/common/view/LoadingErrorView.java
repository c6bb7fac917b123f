/*
 * Overlay that shows either a loading indicator or a status message with an icon, inflated from
 * one layout. Each show method sets the loading layout, the message view and this view's own
 * visibility, then sets the message's top icon and text. Callers switch states by calling these
 * methods and call hide to remove the whole overlay.
 */
package com.selmeria.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selmeria.common.R;
import com.selmeria.common.base.OnRetryListener;

/**
 * @Description 加载失败view
 */
public class LoadingErrorView extends FrameLayout {

    /**
     * Only its click listener is set, by the retry variant of showNoNetwork; its visibility is
     * never changed here.
     */
    private FrameLayout mErrorLayout;
    private FrameLayout mLayoutLoading;
    private TextView mErrInfoTv;

    private Context mContext;

    public LoadingErrorView(Context context) {
        super(context);
        init(context);
    }

    public LoadingErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Inflating with this as the root adds the layout's views as children of this view, so the
        // child lookups below find them.
        View loadView = View.inflate(context, R.layout.view_loading_error, this);
        mErrorLayout = loadView.findViewById(R.id.error_layout);
        mLayoutLoading = loadView.findViewById(R.id.layout_loading);
        mErrInfoTv = loadView.findViewById(R.id.err_info_tv);
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        mLayoutLoading.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        // The message view is hidden, but its icon and text from an earlier state are kept until
        // another show method replaces them.
        mErrInfoTv.setVisibility(GONE);
    }

    /**
     * 显示报错
     */
    public void showError() {
        mLayoutLoading.setVisibility(GONE);
        mErrInfoTv.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        // The icon goes in the top slot, so it is drawn above the message text.
        mErrInfoTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_error, 0, 0);
        mErrInfoTv.setText(mContext.getString(R.string.err_msg));
    }

    /**
     * 显示无数据
     */
    public void showNoData() {
        mLayoutLoading.setVisibility(GONE);
        mErrInfoTv.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        mErrInfoTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_no_data, 0, 0);
        mErrInfoTv.setText(mContext.getString(R.string.no_data_msg));
    }

    /**
     * 显示空视图
     */
    public void showEmptyList() {
        // Shows the same text as showNoData and differs only in its icon.
        mLayoutLoading.setVisibility(GONE);
        mErrInfoTv.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        mErrInfoTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_empty_data, 0, 0);
        mErrInfoTv.setText(mContext.getString(R.string.no_data_msg));
    }

    /**
     * 显示无网络
     */
    public void showNoNetwork() {
        mLayoutLoading.setVisibility(GONE);
        mErrInfoTv.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        mErrInfoTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_no_network, 0, 0);
        mErrInfoTv.setText(mContext.getString(R.string.network_msg));
    }

    /**
     * 显示无网络
     *
     * @param onClickListener 点击重试的监听
     */
    public void showNoNetwork(final OnRetryListener onClickListener) {
        mLayoutLoading.setVisibility(GONE);
        mErrInfoTv.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        mErrInfoTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_no_network, 0, 0);
        mErrInfoTv.setText(mContext.getString(R.string.network_msg));
        // The listener is set on the error layout, not the message view, and none of the other
        // show methods or hide clear it.
        mErrorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the listener is null, a click does nothing.
                if (onClickListener != null) {
                    onClickListener.onRetry();
                }
            }
        });
    }

    /**
     * 隐藏
     */
    public void hide() {
        // Only this view's visibility changes; the children keep their states, and each show
        // method sets them again.
        setVisibility(GONE);
    }
}
