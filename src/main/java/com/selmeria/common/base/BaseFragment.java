/*
 * Base for app fragments with helpers for toasts, a progress dialog, soft-keyboard hiding, colored
 * text spans and a loading/error/no-data placeholder inserted into a root ViewGroup. The root view
 * comes from onViewCreated unless setRootViewId replaces it. The placeholder id must be set
 * through setRootViewId before any show call. Subclasses opt into EventBus by overriding
 * isRegisterEventBus; registration happens in onCreate and unregistration in onDestroy.
 */
package com.selmeria.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.ToastHelper;
import com.selmeria.common.view.LoadingErrorView;
import com.selmeria.widget.GLProgressBar;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment {

    private static final String TAG = BaseFragment.class.getSimpleName();

    private View mRootView;
    private int mRootId;
    private LoadingErrorView mLoadingErrorView;
    private ToastHelper mToastHelper;
    /**
     * Created lazily by showProgress and cleared by dismissDialog.
     */
    GLProgressBar mWaitDialog;
    protected InputMethodManager inputMethodManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked again in onDestroy, so an override must return the same value for the fragment's
        // whole life.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    protected void setRootViewId(int id, View rootView) {
        mRootId = id;
        mRootView = rootView;
    }

    /**
     * If the id is not found, only a log is written; every show method checks for null afterwards
     * and then does nothing.
     */
    private void initLoadingErrorView() {
        if (mLoadingErrorView != null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mRootView.findViewById(mRootId);
        if (parent == null) {
            LogUtils.e(TAG, "Cannot found root view, root id is " + mRootId);
            return;
        }

        mLoadingErrorView = new LoadingErrorView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(mLoadingErrorView, 0, params);
    }

    /**
     * Colors the characters from start up to end with the color resource res_id. When start
     * exceeds end, the span covers just one character: start 5 and end 2 give the range 5 to 6.
     * Exclusive-exclusive means text inserted at either edge is not colored.
     */
    protected SpannableStringBuilder convertColor(String txt, int start, int end, int res_id) {
        int final_end = end;
        if (start > end) {
            final_end = start + 1;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(txt);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(res_id));
        builder.setSpan(redSpan, start, final_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    public void showNoDataView() {
        initLoadingErrorView();
        if (mLoadingErrorView != null) {
            mLoadingErrorView.showNoData();
        }
    }
    public void showErrView() {
        initLoadingErrorView();
        if (mLoadingErrorView != null) {
            mLoadingErrorView.showError();
        }
    }

    public void showNoNetworkView(final OnRetryListener listener) {
        if (mLoadingErrorView == null) {
            initLoadingErrorView();
        }
        if (mLoadingErrorView != null) {
            mLoadingErrorView.showNoNetwork(listener);
        }
    }

    public void showLoadingView() {
        initLoadingErrorView();
        if (mLoadingErrorView != null) {
            mLoadingErrorView.showLoading();
        }
    }

    protected void hideLoadingErrorView() {
        if (mLoadingErrorView != null) {
            mLoadingErrorView.hide();
        }
        // Cleared so the next show call builds and inserts a new placeholder.
        mLoadingErrorView = null;
    }

    protected void hideSoftKeyboard() {
        // Skipped when the window's soft input mode is exactly STATE_HIDDEN or when no view has
        // focus.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected ToastHelper getToastHelper() {
        // Uses the application context, and returns null while the fragment is not attached to an
        // activity.
        if (mToastHelper == null && getActivity() != null) {
            mToastHelper = new ToastHelper(getContext().getApplicationContext());
        }
        return mToastHelper;
    }

    public void showToast(int msg) {
        showToast(this.getString(msg));
    }

    protected void showToast(String msg) {
        if (getToastHelper() != null) {
            getToastHelper().showToast(msg);
        }
    }

    public void showWaitDialog() {
        showProgress("");
    }

    public void showProgress(String text) {
        final Activity activity = getActivity();
        // Nothing is shown once the host activity is gone or finishing. The dialog is reused: its
        // text is updated on each call, and show() runs only if the dialog is not already visible.
        if (activity != null && !activity.isFinishing()) {
            if (mWaitDialog == null) {
                mWaitDialog = new GLProgressBar(activity);
                mWaitDialog.setCanceledOnTouchOutside(false);
            }
            mWaitDialog.setLoadingText(text);
            if (!mWaitDialog.isShowing()) {
                mWaitDialog.show();
            }
        }
    }

    public void dismissDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
            mWaitDialog = null;
        }
    }

    protected String formatString(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before destruction; unregistering mirrors the registration made
        // in onCreate.
        dismissDialog();
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected boolean isRegisterEventBus() {
        return false;
    }
}
