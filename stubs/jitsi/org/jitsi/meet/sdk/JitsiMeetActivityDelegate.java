// Stand-in for the Jitsi Meet SDK (a React Native and WebRTC conference on a phone): accepts the calls and reports nothing; no conference is joined and no event is broadcast. Forwards of the hosting activity's lifecycle; a permission request goes to the activity and its answer to the listener.
package org.jitsi.meet.sdk;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.modules.core.PermissionListener;

public class JitsiMeetActivityDelegate {
    private static PermissionListener permissionListener;

    public static void onBackPressed() {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onHostDestroy(Activity activity) {
    }

    public static void onHostPause(Activity activity) {
    }

    public static void onHostResume(Activity activity) {
    }

    public static void onNewIntent(Intent intent) {
    }

    /** Asks the activity for the permissions; the answer reaches the listener through onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        activity.requestPermissions(permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionListener l = permissionListener;
        if (l != null && l.onRequestPermissionsResult(requestCode, permissions, grantResults)) permissionListener = null;
    }
}
