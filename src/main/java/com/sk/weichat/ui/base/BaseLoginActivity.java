package com.sk.weichat.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the screens that use the IM core. By default a screen needs a signed-in user and the IM
 * config; a screen that does without calls noLoginRequired / noConfigRequired in its constructor.
 * onCoreReady runs once the screen's onCreate has finished. A screen whose isRegisterEventBus
 * returns true is registered on EventBus while it lives.
 */
public class BaseLoginActivity extends AppCompatActivity {
    /** The IM core; set when onCreate starts. */
    public CoreManager coreManager;
    /** This screen, as the context of its dialogs and requests; set when onCreate starts. */
    protected Context mContext;

    private boolean loginRequired = true;
    private boolean configRequired = true;

    /** The screen works without a signed-in user. */
    protected void noLoginRequired() {
        loginRequired = false;
    }

    /** The screen works without the IM config. */
    protected void noConfigRequired() {
        configRequired = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        coreManager = CoreManager.getInstance(this);
        coreManager.init(loginRequired, configRequired);
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        getWindow().getDecorView().post(() -> {
            if (!isFinishing()) {
                onCoreReady();
            }
        });
    }

    /** The core is usable: the user, session and config are loaded. */
    public void onCoreReady() {
    }

    /**
     * 是否注册事件分发，默认不绑定
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        ActivityStack.getInstance().pop(this);
        super.onDestroy();
    }
}
