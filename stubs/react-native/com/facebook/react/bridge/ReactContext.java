// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): the context of a React instance; JS modules asked for are proxies that only log their calls.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
    private final CopyOnWriteArrayList<ActivityEventListener> activityEventListeners = new CopyOnWriteArrayList<>();
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /** A JS module; with no JS here, its calls are written to the log and do nothing. */
    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return jsInterface.getSimpleName() + " (no JS)";
                }
            }
            Log.i("ReactNative", jsInterface.getSimpleName() + "." + method.getName() + Arrays.toString(args));
            return null;
        });
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        activityEventListeners.add(listener);
    }

    public void removeActivityEventListener(ActivityEventListener listener) {
        activityEventListeners.remove(listener);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean hasCurrentActivity() {
        return currentActivity != null;
    }

    void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /** Hands a result of the hosting activity to every registered listener. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener l : activityEventListeners) l.onActivityResult(activity, requestCode, resultCode, data);
    }
}
