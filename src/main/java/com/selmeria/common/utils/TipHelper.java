/*
 * Triggers the device vibrator from an Activity, either once for a given duration or following an
 * on/off pattern.
 */
package com.selmeria.common.utils;

import android.app.Activity;
import android.os.Vibrator;

public class TipHelper {

    public static void vibrate(Activity excuteTarget, long milliseconds) {
        Vibrator vib = (Vibrator) excuteTarget.getSystemService(excuteTarget.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    public static void vibrate(Activity excuteTarget, long[] pattern, boolean isRepeat) {
        Vibrator vib = (Vibrator) excuteTarget.getSystemService(excuteTarget.VIBRATOR_SERVICE);
        // Repeat index 1 loops the pattern from its second entry; -1 plays it once.
        vib.vibrate(pattern, isRepeat ? 1 : -1);
    }

}
