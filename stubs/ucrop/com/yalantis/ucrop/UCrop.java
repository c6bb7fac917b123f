// Stand-in for uCrop (the module used is not served by a registry): the crop result's request code and
// output Uri.
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;

/** Reads the result of the crop screen. */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    /** The cropped image's Uri carried by the result intent, or null. */
    public static Uri getOutput(Intent intent) {
        return intent == null ? null : intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
