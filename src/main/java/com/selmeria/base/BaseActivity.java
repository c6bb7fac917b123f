package com.selmeria.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.frame.R;
import com.selmeria.utils.InputUtils;
import com.selmeria.utils.LogX;
import com.selmeria.utils.TitleBarUtil;
import com.selmeria.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the office screens: a title bar (title_view) above the subclass's layout, the activity's
 * label or setTitle text as title, back on the left arrow, and optional EventBus registration.
 * Subclasses give their layout in getContentViewId and fill it in initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 标题View
     */
    private TitleView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routed fields are filled before initView and initData run.
        ARouter.getInstance().inject(this);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        setContentAddView(getContentViewId());
        // 沉浸式
        TitleBarUtil.translucentStatus(this);
        initView();
        initData();
    }

    /**
     * Puts the subclass layout under the title bar; a layout with a bar of its own (its 返回,
     * tv_back) fills the window alone, without the title bar.
     */
    protected void setContentAddView(@LayoutRes int layoutResID) {
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null, false);
        if (contentView.findViewById(R.id.tv_back) != null) {
            setContentView(contentView);
            return;
        }
        setContentView(R.layout.layout_base_title);
        ((FrameLayout) findViewById(R.id.layout_content)).addView(contentView);
        mTitleView = findViewById(R.id.title_view);
        CharSequence title = getTitle();
        mTitleView.setTitle(title == null ? "" : title.toString());
        // 左边事件，默认为finish
        mTitleView.setOnClickLeft(v -> finish());
    }

    /**
     * setTitle also sets the title bar's text; a text the screen gives the bar itself stays.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleView != null) {
            mTitleView.setTitle(title == null ? "" : title.toString());
        }
    }

    /**
     * 标题View; null before the layout is set, and for a layout with a bar of its own.
     */
    public TitleView getTitleView() {
        if (mTitleView == null) {
            LogX.e("BaseActivity", "Please set title layout first...");
        }
        return mTitleView;
    }

    /**
     * 显示提示信息; an empty message shows nothing.
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, msg);
        }
    }

    /**
     * Hides the soft keyboard of the activity's focused view.
     */
    public void hideInputMethod(Activity activity) {
        InputUtils.hideInputMethod(activity);
    }

    /**
     * Height in pixels of the system status bar.
     */
    public static int getStatusBarHeight(Context context) {
        return TitleBarUtil.statusBarHeight(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 获取内容ID
     */
    @LayoutRes
    protected abstract int getContentViewId();

    /**
     * 是否注册事件分发，默认不绑定
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    protected abstract void initView();

    protected abstract void initData();
}
