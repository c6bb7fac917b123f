package com.selmeria.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Works around the InputMethodManager keeping the last focused view (and so a destroyed activity)
 * alive: once installed, each destroyed activity's views are cleared from it.
 */
public class IMMLeaks {
    private static boolean installed;

    /**
     * Installs the fix once for the whole application; later calls do nothing.
     */
    public static synchronized void fixFocusedViewLeak(Application application) {
        if (installed || application == null) {
            return;
        }
        installed = true;
        final InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                clearField(imm, "mServedView", activity);
                clearField(imm, "mNextServedView", activity);
                clearField(imm, "mCurRootView", activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Nulls the named field when it holds a view of the destroyed activity; skipped where hidden. */
    private static void clearField(InputMethodManager imm, String name, Activity activity) {
        try {
            Field field = InputMethodManager.class.getDeclaredField(name);
            field.setAccessible(true);
            Object value = field.get(imm);
            if (value instanceof android.view.View
                    && ((android.view.View) value).getContext() == activity) {
                field.set(imm, null);
            }
        } catch (Throwable ignored) {
            // Not reachable on this platform version.
        }
    }
}
