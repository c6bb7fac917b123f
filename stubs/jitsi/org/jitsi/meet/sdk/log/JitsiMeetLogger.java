// Stand-in for the Jitsi Meet SDK (a React Native and WebRTC conference on a phone): accepts the calls and reports nothing; no conference is joined and no event is broadcast. Writes to the Android log.
package org.jitsi.meet.sdk.log;

import android.util.Log;

import java.util.Arrays;

public class JitsiMeetLogger {
    private static final String TAG = "JitsiMeetSDK";

    public static void i(String msg, Object... args) {
        Log.i(TAG, args.length == 0 ? msg : msg + " " + Arrays.toString(args));
    }

    public static void w(String msg, Object... args) {
        Log.w(TAG, args.length == 0 ? msg : msg + " " + Arrays.toString(args));
    }
}
