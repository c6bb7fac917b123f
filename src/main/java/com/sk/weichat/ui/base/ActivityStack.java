package com.sk.weichat.ui.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities of the IM screens alive now, so that logout can close them all.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void pop(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every activity on the stack. */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
