// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): a React instance. When a root view starts an application the React context is made and every package is asked for its native modules, as on a phone; the bundle is never loaded and no JS runs, so the back button always goes to the screen's own handling.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private final String bundleAssetName;
    private final List<NativeModule> nativeModules = new ArrayList<>();
    private Activity currentActivity;
    private DefaultHardwareBackBtnHandler backBtnHandler;
    private LifecycleState lifecycleState;
    private ReactApplicationContext reactContext;
    private final List<ReactInstanceEventListener> eventListeners = new ArrayList<>();

    /** Told when the instance's React context has been made. */
    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    ReactInstanceManager(ReactInstanceManagerBuilder b) {
        application = b.application;
        packages = new ArrayList<>(b.packages);
        bundleAssetName = b.bundleAssetName;
        currentActivity = b.currentActivity;
        lifecycleState = b.initialLifecycleState;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    /** Makes the React context and the packages' native modules, once. */
    void createReactContextIfNeeded(Context fallback) {
        if (reactContext != null) return;
        Context base = application != null ? application
                : currentActivity != null ? currentActivity.getApplicationContext() : fallback.getApplicationContext();
        reactContext = new ReactApplicationContext(base);
        reactContext.onHostActivity(currentActivity);
        for (ReactPackage p : packages) {
            nativeModules.addAll(p.createNativeModules(reactContext));
            p.createViewManagers(reactContext);
        }
        for (NativeModule m : nativeModules) m.initialize();
        for (ReactInstanceEventListener l : new ArrayList<>(eventListeners)) l.onReactContextInitialized(reactContext);
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        eventListeners.add(listener);
    }

    /** Drops the context and its native modules. */
    public void destroy() {
        reactContext = null;
        nativeModules.clear();
        currentActivity = null;
        backBtnHandler = null;
        lifecycleState = LifecycleState.BEFORE_CREATE;
    }

    /** The React context, or null before a root view started an application. */
    public ReactContext getCurrentReactContext() {
        return reactContext;
    }

    /** The native modules made for the context (stand-in: lets a run see what was registered). */
    public List<NativeModule> getNativeModules() {
        return Collections.unmodifiableList(nativeModules);
    }

    public String getBundleAssetName() {
        return bundleAssetName;
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        currentActivity = activity;
        backBtnHandler = defaultBackButtonImpl;
        lifecycleState = LifecycleState.RESUMED;
        if (reactContext != null) reactContext.onHostActivity(activity);
    }

    public void onHostPause(Activity activity) {
        lifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy(Activity activity) {
        if (activity == currentActivity) {
            currentActivity = null;
            backBtnHandler = null;
            if (reactContext != null) reactContext.onHostActivity(null);
        }
        lifecycleState = LifecycleState.BEFORE_CREATE;
    }

    /** No JS takes the press, so it goes straight to the screen's own back handling. */
    public void onBackPressed() {
        if (backBtnHandler != null) backBtnHandler.invokeDefaultOnBackPressed();
    }

    /** Hands the result to the context's activity listeners. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (reactContext != null) reactContext.onActivityResult(activity, requestCode, resultCode, data);
    }
}
