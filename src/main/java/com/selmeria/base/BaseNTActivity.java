/*
 * Base of full-window screens. onCreate injects routed fields, registers on EventBus if asked,
 * sets the subclass layout, makes the status bar translucent, then calls initView and initData in
 * that order; onDestroy unregisters under the same isRegisterEventBus check.
 */
package com.selmeria.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.utils.TitleBarUtil;
import com.selmeria.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of screens without the common title bar: the subclass's layout fills the window (it draws
 * its own header).
 */
public abstract class BaseNTActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected first, so routed fields are already set when initView and initData read them.
        ARouter.getInstance().inject(this);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        // The layout is set before initView, so the subclass's findViewById calls find its views.
        setContentView(getContentViewId());
        // 沉浸式
        TitleBarUtil.translucentStatus(this);
        initView();
        initData();
    }

    /**
     * 显示提示信息; an empty message shows nothing.
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only under the same check as onCreate, so isRegisterEventBus must return the
        // same value for the whole life of the screen.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @LayoutRes
    protected abstract int getContentViewId();

    /**
     * Subclasses with EventBus subscribers return true.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    protected abstract void initView();

    protected abstract void initData();
}
