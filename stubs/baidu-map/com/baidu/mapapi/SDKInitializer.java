// Stand-in for the Baidu Map SDK's initializer (loads the native map engine on a phone): records the privacy consent and initialises nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreePrivacy;

    /** Records the user's consent to the SDK's privacy terms. */
    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    /** No engine to start here. */
    public static void initialize(Context context) {
    }
}
