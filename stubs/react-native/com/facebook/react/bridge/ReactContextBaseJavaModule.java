// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): a Java module that knows its React context.
package com.facebook.react.bridge;

import android.app.Activity;

public abstract class ReactContextBaseJavaModule extends BaseJavaModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    /** The activity hosting React now, or null. */
    protected final Activity getCurrentActivity() {
        return reactContext == null ? null : reactContext.getCurrentActivity();
    }
}
