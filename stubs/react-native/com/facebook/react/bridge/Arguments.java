// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): makes maps for JS.
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }
}
