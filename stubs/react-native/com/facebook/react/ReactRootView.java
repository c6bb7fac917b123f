// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): the view React draws into; here it stays an empty FrameLayout that keeps the application name and initial props it was started with.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
    private ReactInstanceManager reactInstanceManager;
    private String jsModuleName;
    private Bundle appProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the instance's React context if needed, afterwards on the main thread as a phone does; nothing is drawn. */
    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle initialProperties) {
        reactInstanceManager = manager;
        jsModuleName = moduleName;
        appProperties = initialProperties;
        new Handler(Looper.getMainLooper()).post(() -> manager.createReactContextIfNeeded(getContext()));
    }

    public void unmountReactApplication() {
        reactInstanceManager = null;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    public String getJSModuleName() {
        return jsModuleName;
    }

    public Bundle getAppProperties() {
        return appProperties;
    }
}
