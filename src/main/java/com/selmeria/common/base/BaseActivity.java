/*
 * Base for app activities: it styles the support action bar, registers with ActivityManage for its
 * lifetime, and offers helpers for titles, toasts, a wait dialog and a loading/error placeholder
 * view. Touch input is throttled through a static click timestamp shared by all activities. Back
 * and up navigation finish with the same slide animation. The placeholder needs setRootViewId to
 * be called first with the id of a ViewGroup in the content layout.
 */
package com.selmeria.common.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.selmeria.common.R;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.ToastHelper;
import com.selmeria.common.view.LoadingErrorView;
import com.selmeria.common.widget.WaitDialog;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();

    private ActionBar actionBar;
    public WaitDialog mWaitDialog;

    private int mRootId;
    private LoadingErrorView mLoadingErrorView;
    private ToastHelper mToastHelper;
    protected InputMethodManager inputMethodManager;
    /**
     * Static, so one timestamp is shared by every activity; it holds the time of the last accepted
     * tap.
     */
    private static long lastClickTime;
    private final static long fastClickTime = 1001L;

    /**
     * The first call only records the time. Later calls return true when less than 1001 ms have
     * passed since the last accepted tap, and they leave the timestamp unchanged. Taps at 1000,
     * 1500 and 2001 ms give false, true, false, because 2001 minus 1000 is 1001, which is not
     * below the limit.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean isFastDoubleClick = false;
        if (lastClickTime != 0) {
            if ((time - lastClickTime) < fastClickTime) {
                isFastDoubleClick = true;
            } else {
                lastClickTime = time;
            }
        } else {
            lastClickTime = time;
        }
        return isFastDoubleClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.color.actionbar_color));
            actionBar.setElevation(0f);

        }
        // Registered here and removed in onDestroy, so ActivityManage's last entry is the newest
        // live BaseActivity.
        ActivityManage.add(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    protected void hideActionBar() {
        if (actionBar != null) {
            actionBar.hide();
        }
    }


    protected void addBackKey() {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void setTitle(String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    protected void setRootViewId(int i) {
        mRootId = i;
    }

    /**
     * Built once and inserted as the first child of the root ViewGroup, filling it; if the id is
     * not found, only a log is written and the field stays null.
     */
    private void initLoadingErrorView() {
        if (mLoadingErrorView != null) {
            return;
        }
        ViewGroup parent = (ViewGroup) findViewById(mRootId);
        if (parent == null) {
            LogUtils.e(TAG, "Cannot found root view, root id is " + mRootId);
            return;
        }

        mLoadingErrorView = new LoadingErrorView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(mLoadingErrorView, 0, params);
    }

    public void showNoDataView() {
        initLoadingErrorView();
        mLoadingErrorView.showNoData();
    }

    public void showNoNetworkView(OnRetryListener listener) {
        if (mLoadingErrorView == null) {
            initLoadingErrorView();
        }
        mLoadingErrorView.showNoNetwork(listener);
    }

    protected void hideLoadingErrorView() {
        if (mLoadingErrorView != null) {
            mLoadingErrorView.hide();
        }
        // Cleared even when nothing was shown, so the next show call builds and inserts a new
        // view.
        mLoadingErrorView = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled by addBackKey closes the activity with the same slide animation as
        // the back key.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.in_left, R.anim.out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.in_left, R.anim.out_right);
        super.onBackPressed();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        // Every resources lookup is resolved against a default Configuration, so default values
        // such as a font scale of 1 apply whatever the system settings are.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    protected ToastHelper getToastHelper() {
        if (mToastHelper == null) {
            mToastHelper = new ToastHelper(this);
            if (!isFinishing()) {
                mToastHelper = new ToastHelper(this);
            }
        }
        return mToastHelper;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Consuming ACTION_DOWN swallows the start of the gesture, so a second tap inside the
            // throttle window is dropped for every view in the activity.
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    protected void showToast(int msg) {
        showToast(this.getString(msg));
    }

    public void showToast(String msg) {
        if (getToastHelper() != null) {
            getToastHelper().showToast(msg);
        }
    }

    /**
     * One dialog is reused; if it is already visible it is dismissed and shown again.
     */
    public void showWaitDialog() {
        if (this.mWaitDialog == null)
            this.mWaitDialog = new WaitDialog(this);
        else if (this.mWaitDialog.isShowing())
            this.mWaitDialog.dismiss();
        this.mWaitDialog.show();
    }


    public void dismissDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
            // Dropped so the next showWaitDialog creates a fresh dialog.
            mWaitDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction, and removal stops ActivityManage from
        // reporting this activity as current.
        dismissDialog();
        ActivityManage.remove(this);
        super.onDestroy();
    }

    protected String formatString(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }
}
