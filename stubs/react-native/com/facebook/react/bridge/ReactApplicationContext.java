// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): the application-wide React context.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context);
    }

    /** Used by the instance manager to tell the context which activity hosts React now. */
    public void onHostActivity(Activity activity) {
        setCurrentActivity(activity);
    }
}
