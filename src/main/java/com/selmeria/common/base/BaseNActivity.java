/*
 * Abstract base for screens: onCreate installs either the view from getContentView() or the layout
 * from getContentViewId(), optionally registers with EventBus, sets up the window, wires the title
 * bar's back button to finish(), and adds a touch listener that hides the keyboard. Subclasses
 * then use the shared helpers for toasts, a single reusable progress dialog, soft-keyboard
 * control, formatting and navigation. onResume records the visible title in FeedbackMapUtils, and
 * onDestroy dismisses the dialog, removes the activity from ActivityManage and undoes the EventBus
 * registration. getResources is overridden so every resource lookup goes through a default
 * Configuration.
 */
package com.selmeria.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;

import com.selmeria.common.R;
import com.selmeria.common.utils.CommUtility;
import com.selmeria.common.utils.FeedbackMapUtils;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.ToastHelper;
import com.selmeria.common.utils.Util;
import com.selmeria.common.view.TitleView;
import com.selmeria.widget.GLProgressBar;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseNActivity extends AppCompatActivity {

    /**
     * Built from BaseNActivity.class rather than getClass(), so every subclass logs under the same
     * tag.
     */
    protected final String TAG = BaseNActivity.class.getSimpleName();
    private ToastHelper mToastHelper;
    protected InputMethodManager mInputMethodManager;
    /**
     * Created lazily by showProgress and reset to null by dismissDialog, so null means no dialog
     * currently exists.
     */
    public GLProgressBar mWaitDialog;
    protected Activity mActivity;
    /**
     * Found in initTitle by R.id.title_view; stays null when the layout has no such view.
     */
    public TitleView mTitleView;
    protected TextView tv_title;
    protected TextView tv_finish;
    protected ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because hideSoftKeyboard uses it without fetching the service again.
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A non-null custom view takes priority; the layout id is asked for only when
        // getContentView returns null.
        View contentView = getContentView();
        if (contentView != null) {
            setContentView(contentView);
        } else {
            int layoutId = getContentViewId();
            setContentView(layoutId);
        }
        mActivity = this;
        // isRegisterEventBus is asked again in onDestroy, so it must return the same value both
        // times for register and unregister to pair up.
        if (isRegisterEventBus()){
            EventBus.getDefault().register(this);
        }
        Util.translucentStatus(this);
        // Keeps the keyboard closed when the window opens, even if a text field gets initial
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Must follow setContentView, since initTitle looks the title view up in the installed
        // layout.
        initTitle();
        setTouchListener(this);
        // Paired with ActivityManage.remove in onDestroy.
        ActivityManage.add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A title is recorded only when the title view exists and has non-empty text; the key is
        // the fully qualified class name from getName(), while the log line shows the simple name.
        if (mTitleView != null) {
            Log.i(TAG, "FeedbackMapUtils: " + this.getClass().getSimpleName() + "===" + mTitleView.getTitle());
            if (!TextUtils.isEmpty(mTitleView.getTitle())) {
                FeedbackMapUtils.put(this.getClass().getName(), mTitleView.getTitle());
            }
        }
    }

    /**
     * Installs the default title listener: back finishes this activity and the right button does
     * nothing; setTitleListener replaces it.
     */
    private void initTitle() {
        mTitleView = this.findViewById(R.id.title_view);
        if (mTitleView == null) {
            LogUtils.e(TAG, "Please set title layout first...");
            return;
        }
        mTitleView.setListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * Requires the layout to contain the title view, as mTitleView is used here without a null
     * check.
     */
    public void setTitle(String title) {
        mTitleView.setTitle(title);
    }

    /**
     * Returns an empty string instead of null when the layout has no title view.
     */
    public String getCurrentTitle() {
        if (mTitleView == null) {
            return "";
        }
        return mTitleView.getTitle();
    }

    /**
     * Same requirement as setTitle: the title view must exist.
     */
    public void setPreTitle(String title) {

        mTitleView.setPreTitle(title);
    }

    /**
     * Replaces the default from initTitle, so back no longer finishes unless the new listener does
     * so; does nothing without a title view.
     */
    protected void setTitleListener(TitleView.TitleListener
                                            titleListener) {
        if (mTitleView != null) {
            mTitleView.setListener(titleListener);
        }
    }

    /**
     * Creates the helper on first use and returns the cached instance afterwards.
     */
    protected ToastHelper getToastHelper() {


        if (mToastHelper == null) {

            mToastHelper = new ToastHelper(this);

            if (!isFinishing()) {
                mToastHelper = new ToastHelper(this);

            }

        }

        return mToastHelper;

    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // Skips when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN, and needs a
        // focused view to supply the window token.
        if (getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示软键盘
     */
    protected void showSoftKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }



    /**
     * Resolves the string resource, then goes through the same path as the String overload.
     */
    protected void showToast(int stringId) {

        showToast(getString(stringId));

    }



    protected void showToast(String message) {

        if (getToastHelper() != null) {

            getToastHelper().showToast(message);

        }

    }

    protected void showToastNew(String message) {

        if (getToastHelper() != null) {

            getToastHelper().showToastNew(message);

        }

    }

    /**
     * Shows the shared progress dialog with empty loading text.
     */
    public void showWaitDialog() {

        showProgress("");
    }

    /**
     * Reuses one dialog: the first call creates it with outside touches not cancelling it; if it
     * is already showing it is dismissed and shown again, so showProgress("A") then
     * showProgress("B") ends with one dialog reading "B".
     */
    public void showProgress(String content) {
        if (mWaitDialog == null) {
            mWaitDialog = new GLProgressBar(BaseNActivity.this);
            mWaitDialog.setCanceledOnTouchOutside(false);

        } else if (mWaitDialog.isShowing()) {

            mWaitDialog.dismiss();
        }
        mWaitDialog.setLoadingText(content);
        if (!mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    /**
     * Drops the instance after dismissing, so the next showProgress builds a new dialog and any
     * listener from setDialogCancelListener is not carried over.
     */
    public void dismissDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();

            mWaitDialog = null;
        }
    }

    /**
     * Applies only to the dialog that exists now, so call it after showProgress.
     */
    protected void setDialogCancelListener(DialogInterface.OnCancelListener listener) {
        if (mWaitDialog != null) {
            mWaitDialog.setOnCancelListener(listener);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving its window.
        dismissDialog();
        ActivityManage.remove(this);
        super.onDestroy();
        if (isRegisterEventBus()){
            EventBus.getDefault().unregister(this);
        }
        IMMLeaks.fixFocusedViewLeak(getApplication());
    }

    /**
     * 返回自定义的 ContentView,为 null 时使用 getContentViewId() 的布局
     *
     * @return ContentView
     */
    public View getContentView() {
        // Default of null makes onCreate fall back to getContentViewId().
        return null;
    }

    /**
     * Layout resource inflated by onCreate when getContentView returns null.
     */
    protected abstract int getContentViewId();

    protected TitleView getTitleView() {
        return mTitleView;
    }

    /**
     * 子类返回 true 时在 onCreate 中注册 EventBus,在 onDestroy 中注销
     *
     * @return 是否注册 EventBus
     */
    protected boolean isRegisterEventBus() {
        return false;
    }


    /**
     * 格式化文本
     *
     * @param fmt
     * @param value
     * @return
     */
    protected String formatString(String fmt, Object... value) {
        // Uses the device's default locale, so formatString("%.1f", 1.5) yields "1.5" or "1,5"
        // depending on that locale.
        return String.format(Locale.getDefault(), fmt, value);
    }


    /**
     * 在 DecorView 顶部添加一个状态栏高度的 View
     *
     * @param color
     */
    protected void setStatusBar(@ColorInt int color) {
        // Makes the status bar translucent, then lays a coloured view of status-bar height over
        // the top of the decor view; each call adds another such view.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //获取顶部根视图
        ViewGroup decorViwGroup = (ViewGroup) window.getDecorView();
        View statusBarView = new View(window.getContext());
        //获取状态栏高度
        int statusBarHeight = CommUtility.getStatusBarHeight(window.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        layoutParams.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(color);
        decorViwGroup.addView(statusBarView);

    }

    /**
     * APP内禁止使用系统字体大小 尽量保证用户体验
     */
    @Override
    public Resources getResources() {
        // Each call builds a default Configuration and applies it to the shared Resources before
        // returning them, so the font scale stays at its default on every lookup.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Starts the target with an explicit Intent and no extras; this activity is not finished.
     */
    protected void jumpTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }


    /**
     * 触摸屏幕隐藏键盘
     *
     * @param context
     */
    private void setTouchListener(Activity context) {
        // Hides the keyboard using the focused view's window token, or the content view's when
        // nothing has focus; returning false lets the touch continue to normal handling.
        context.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (context.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
                } else {
                    imm.hideSoftInputFromWindow(context.findViewById(android.R.id.content).getWindowToken(), 0);
                }
                return false;
            }

        });
    }
}
