// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): receives activity results and new intents of the hosting activity.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;

public interface ActivityEventListener {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
