// Stand-in for Facebook's SoLoader (loads React Native's native libraries on a phone): there are no native libraries here, so init does nothing.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    /** Nothing to load on the JVM. */
    public static void init(Context context, boolean nativeExopackage) {
    }
}
