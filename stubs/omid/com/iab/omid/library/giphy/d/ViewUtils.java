// Stand-in for the Open Measurement SDK's view helpers (ads are not served here).
package com.iab.omid.library.giphy.d;

import android.view.View;

public class ViewUtils {
    /** True when the view and all its ancestors are visible and it is attached to a window. */
    public static boolean isViewShown(View view) {
        return view.isShown();
    }

    /** The view's elevation. */
    public static float getElevation(View view) {
        return view.getElevation();
    }
}
